/*
 * For a remote post, loads the group and then opens the photo stream. When isLocal is set, it
 * opens the post instead.
 */
package unnamed

import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.polls.PollOptionViewHolder

internal class PollVoteAction internal constructor(internal val owner: PostViewBinder, private val isLocal: Boolean, internal val post: Post, internal val option: PollOption, internal val holder: PollOptionViewHolder) : Function0<Unit> {

    override fun invoke() {
        // A post whose own local flag is set while isLocal is false matches neither branch, so
        // nothing happens.
        if (!post.local() && !isLocal) {
            owner.loadGroup(post.groupId, PhotoStreamOpener(this))
        } else if (isLocal) {
            owner.openPost(post, owner.activity)
        }
    }
}
