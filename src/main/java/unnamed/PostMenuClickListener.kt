/*
 * Opens the bound post through the presenter, using the clicked view's context, on each click.
 */
package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

internal class PostMenuClickListener(
    private val presenter: PostViewBinder,
    private val post: Post
) : View.OnClickListener {
    override fun onClick(view: View) {
        presenter.openPost(post, view.context)
    }
}
