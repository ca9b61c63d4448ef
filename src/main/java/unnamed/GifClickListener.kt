package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.PostGifViewHolder

/** Shows the tapped GIF of a shared post full screen (a debounced tap). */
internal class GifClickListener(private val owner: PostViewBinder, private val post: Post, private val postMedia: PostMedia, private val holder: PostGifViewHolder) : () -> Unit {
    override fun invoke() {
        owner.showPostImage(post, postMedia.itemId(), holder.photo, owner.activity)
    }
}
