package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.Post

/**
 * A tap on a poll option: in a read-only place (search, share) it opens the post; elsewhere it
 * votes for the option that viewPost holds.
 */
internal class PollOptionClickListener(private val owner: PostViewBinder, private val readOnly: Boolean, private val viewPost: ViewPost?, private val post: Post?) : View.OnClickListener {

    constructor(owner: PostViewBinder, readOnly: Boolean, viewPost: ViewPost) : this(owner, readOnly, viewPost, viewPost.post)

    constructor(owner: PostViewBinder, readOnly: Boolean, post: Post) : this(owner, readOnly, null, post)

    override fun onClick(view: View) {
        val target = post ?: return
        if (readOnly || viewPost?.pollOption == null) {
            owner.openPost(target, view.context)
        } else if (!target.pollClosed()) {
            owner.votePoll(viewPost)
        }
    }
}
