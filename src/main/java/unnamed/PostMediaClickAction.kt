/*
 * On tap, shows the post's first photo using its item id and the holder's first photo view;
 * postPhotos must not be empty.
 */
package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder

internal class PostMediaClickAction(private val owner: PostViewBinder, private val post: Post, private val postPhotos: List<PostMedia>, private val holder: MultiPhotoViewHolder) : () -> Unit {
    override fun invoke() {
        owner.showPostImage(post, postPhotos[0].itemId(), holder.firstPhoto, owner.activity)
    }

}
