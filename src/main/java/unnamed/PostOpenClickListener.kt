/*
 * Opens the post on click unless the owner is in comment or reply mode or the chat is visible.
 * Either way, every click then sets the owner's isClickEnabled to false.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost

internal class PostOpenClickListener(private val owner: PostViewBinder, private val post: ViewPost) : View.OnClickListener {
    override fun onClick(v: View) {
        if (owner.mode != NavigationSource.COMMENT
                && owner.mode != NavigationSource.REPLY
                && !owner.isChatVisible) {
            owner.openPost(post.post!!, v.context)
        }
        owner.isClickEnabled = false
    }
}
