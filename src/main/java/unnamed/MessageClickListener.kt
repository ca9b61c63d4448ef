/*
 * Click listener that forwards a tap on a message row to the binder's chat message actions, with
 * its holder and post.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.PastCallViewHolder

internal class MessageClickListener(private val binder: PostViewBinder, private val holder: PastCallViewHolder, private val post: ViewPost) : View.OnClickListener {

    override fun onClick(v: View?) {
        // chatMessageActions must be set before any click, or the call throws.
        binder.chatMessageActions!!.onMessageClicked(holder, post)
    }
}
