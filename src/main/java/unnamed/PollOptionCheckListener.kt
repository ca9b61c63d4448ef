package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Post

/** The radio button of a poll option: votes, or opens the post where voting is read-only. */
internal class PollOptionCheckListener(private val owner: PostViewBinder, private val readOnly: Boolean, private val post: Post, private val viewPost: ViewPost) : View.OnClickListener {
    override fun onClick(view: View) {
        if (readOnly) {
            owner.openPost(post, view.context)
        } else if (!post.pollClosed()) {
            owner.votePoll(viewPost)
        }
    }
}
