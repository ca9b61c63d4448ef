/*
 * Forwards a click to the owning binder, which opens this comment for the post using the clicked
 * view's context; both post and view must be non-null.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Comment

internal class CommentClickListener(private val owner: PostViewBinder,
                                    private val comment: Comment,
                                    private val viewPost: ViewPost) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.openComment(comment, viewPost.post!!, view!!.context)
    }
}
