/*
 * Requests more answers from the binder's listener, first swapping the holder's label for a
 * progress indicator.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.adapter.holder.AnswerLoadMoreViewHolder

internal class LoadMoreClickListener(private val owner: PostViewBinder,
                                     private val holder: AnswerLoadMoreViewHolder,
                                     private val viewPost: ViewPost) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Without a listener the click is ignored, so the progress indicator never appears unless
        // a load was actually requested.
        if (owner.loadMoreAnswersListener != null) {
            holder.text.visibility = View.GONE
            holder.progress.visibility = View.VISIBLE
            owner.loadMoreAnswersListener!!.loadMore()
            viewPost.withBoolean(6)
        }
    }

}
