package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder

/** Shows the first photo of a multi-photo post full screen (a debounced tap). */
internal class FirstPhotoClickListener(private val owner: PostViewBinder, private val post: Post, private val medias: List<PostMedia>, private val holder: MultiPhotoViewHolder) : () -> Unit {
    override fun invoke() {
        owner.showPostImage(post, medias[0].itemId(), holder.firstPhoto, owner.activity)
    }
}
