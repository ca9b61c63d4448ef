/*
 * Shows the post image for the given media item, using the holder's photo view and the owner's
 * activity.
 */
package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.PostPhotoViewHolder

internal class PostPhotoClickAction(
    private val owner: PostViewBinder,
    private val post: Post,
    private val media: PostMedia,
    private val holder: PostPhotoViewHolder) : () -> Unit {

  override fun invoke() {
    owner.showPostImage(post, media.itemId(), holder.photo, owner.activity)
  }
}
