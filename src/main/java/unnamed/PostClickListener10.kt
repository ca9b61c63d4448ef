/*
 * Routes a tap on a post. Replies and search-mode posts open the post screen. Otherwise, while
 * chat is hidden, an emojifiable post or a refpost poll option triggers votePoll.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost

internal class PostClickListener10(private val owner: PostViewBinder, private val isReply: Boolean, private val viewPost: ViewPost) : View.OnClickListener {

    override fun onClick(view: View) {
        if (isReply || owner.mode == NavigationSource.SEARCH) {
            owner.openPost(viewPost.post!!, view.context)
        } else if (!owner.isChatVisible) {
            if (viewPost.post?.canEmojify() == true) {
                owner.votePoll(viewPost)
            } else if (viewPost.pollOption!!.isRefpost) {
                owner.votePoll(viewPost)
            }
        }
        // This runs on every path, including when nothing was opened or voted.
        owner.isClickEnabled = false
    }
}
