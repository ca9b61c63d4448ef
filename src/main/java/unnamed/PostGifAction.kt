/*
 * Deferred action that shows the post media's item, by item id, in the holder's photo view using
 * the binder's activity.
 */
package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.ui.adapter.holder.PostGifViewHolder

internal class PostGifAction(private val gifLoader: PostViewBinder, private val post: Post, private val postMedia: PostMedia, private val holder: PostGifViewHolder) : () -> Unit {

    override fun invoke() {
        gifLoader.showPostImage(post, postMedia.itemId(), holder.photo, gifLoader.activity)
    }
}
