/*
 * Deferred action tied to one post and holder. Invoking it passes the second photo's item id and
 * image view to the owner.
 */
package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder

/**
 * Shows the second photo of the post full screen.
 */
internal class LoadSecondImageAction(
        private val owner: PostViewBinder,
        private val post: Post,
        private val postPhotos: List<PostMedia>,
        private val holder: MultiPhotoViewHolder
) : () -> Unit {

    override fun invoke() {
        // postPhotos must contain at least two items, because index 1 is read here.
        owner.showPostImage(post, postPhotos[1].itemId(), holder.secondPhoto, owner.activity)
    }

}
