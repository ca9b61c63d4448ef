package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.MultiPhotoViewHolder

internal class ThirdPhotoBinder(private val binder: PostViewBinder, private val post: Post, private val postPhotos: List<PostMedia>, private val holder: MultiPhotoViewHolder) : Function0<Unit> {
    override fun invoke() {
        // Requires at least three photos. Index 2 is the third, which is shown in
        // holder.thirdPhoto.
        val photo3 = postPhotos[2]
        val photo3Id = photo3.itemId()
        val photo3View = holder.thirdPhoto
        binder.showPostImage(post, photo3Id, photo3View, binder.activity)
    }

}
