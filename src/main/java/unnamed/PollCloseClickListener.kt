/*
 * On click, shows a confirmation dialog for closing a poll, using the host activity's strings.
 * PollCloseConfirmAction is given this listener, whose host and post are public.
 */
package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R

internal class PollCloseClickListener(val host: PostViewBinder, val post: ViewPost) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogHelper.showConfirmDialog(host.activity,
                host.activity.getString(R.string.polls_text_closing_confirmation),
                host.activity.getString(R.string.polls_label_close_poll),
                PollCloseConfirmAction(this))
    }
}
