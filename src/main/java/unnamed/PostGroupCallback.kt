/*
 * Once a post's group is delivered, opens PhotoStreamActivity for the post's album; nothing
 * happens when the group is not confirmed.
 */
package unnamed

import android.text.TextUtils
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post

internal class PostGroupCallback(
    internal val adapter: PostViewBinder,
    internal val post: Post
) : GroupConsumer2 {
    override fun accept(group: Group) {
        if (group.isConfirmed()) {
            val builder = PhotoStreamActivity.Builder(adapter.activity)
            // Uses the album name when it is non-empty, otherwise the album preview name; the
            // result is passed to the builder as the date.
            val date = if (!TextUtils.isEmpty(post.albumName())) post.albumName() else post.albumPreviewName()
            builder.withGroup(group)
            builder.withAuthor(post.pageId(), post.pageName())
            builder.withDate(date)
            builder.withUser(post.ownerId(), post.ownerName())
            // Only a post in an event passes its event id as the title; any other post passes
            // null.
            builder.withTitle(if (post.inEvent()) post.eventId() else null)
            builder.start()
        }
    }
}
