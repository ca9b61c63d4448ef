package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost

/**
 * A tap on a Giphy image of a collapsed post opens the post; in the expanded post (wholeItem) the
 * tap does nothing.
 */
internal class GiphyPostClickListener(private val owner: PostViewBinder, private val wholeItem: Boolean, private val viewPost: ViewPost) : View.OnClickListener {
    override fun onClick(view: View) {
        val post = viewPost.post
        if (!wholeItem && post != null) {
            owner.openPost(post, view.context)
        }
    }
}
