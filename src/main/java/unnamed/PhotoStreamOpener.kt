/*
 * After the post's group loads, opens the photo stream on the chosen poll option with its
 * position, the shared photo view, the post id and the poll data.
 */
package unnamed

import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.model.entity.group.Group

internal class PhotoStreamOpener internal constructor(private val owner: PollVoteAction) : Function1<Group, Unit> {
    override operator fun invoke(p1: Group) {
        val builder = PhotoStreamActivity.Builder(owner.owner.activity)
        builder.withImageUrl(owner.option.position().toString())
        builder.withSharedImage(owner.holder.ivPhoto)
        builder.withGroup(p1)
        builder.withCaption(owner.post.id())
        // A copy of the option list is stored in TransientObjectStore, and the value put returns
        // is passed in place of the list.
        builder.withPostType(TransientObjectStore.put(ArrayList(owner.post.pollOptions)), owner.post.pollQuestion(), owner.post.pollClosed())
        builder.start()
    }
}
