/*
 * Opens the post's second photo, using the item id at postPhotos[1] and the holder's second photo
 * view; postPhotos needs at least two entries.
 */
package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder

internal class SecondPhotoAction(
    private val binder: PostViewBinder,
    private val post: Post,
    private val postPhotos: List<PostMedia>,
    private val holder: MultiPhotoViewHolder
) : () -> Unit {

    override fun invoke() {
        val itemId = postPhotos[1].itemId()
        binder.showPostImage(post, itemId, holder.secondPhoto, binder.activity)
    }
}
