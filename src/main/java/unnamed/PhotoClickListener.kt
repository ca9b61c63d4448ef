/*
 * Hands the post, the tapped media's item id, the holder's photo view and the binder's activity to
 * showPostImage.
 */
package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.PostPhotoViewHolder

/** Shows the tapped photo of a post full screen. */
internal class PhotoClickListener(private val owner: PostViewBinder, private val post: Post, private val postMedia: PostMedia, private val holder: PostPhotoViewHolder) : () -> Unit {
    override fun invoke() {
        owner.showPostImage(post, postMedia.itemId(), holder.photo, owner.activity)
    }
}
