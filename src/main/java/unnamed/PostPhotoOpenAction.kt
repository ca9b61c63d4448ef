package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder

internal class PostPhotoOpenAction(private val binder: PostViewBinder, private val post: Post, private val postPhotos: List<PostMedia>, private val holder: MultiPhotoViewHolder) : () -> Unit {
    override fun invoke() {
        // The first photo always goes into firstPhoto. postPhotos must be non-empty, or indexing
        // throws.
        binder.showPostImage(post, postPhotos[0].itemId(), holder.firstPhoto, binder.activity)
    }
}
