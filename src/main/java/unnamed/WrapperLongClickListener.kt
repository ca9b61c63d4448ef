/*
 * Handles a long press on a wrapper row by showing a two-item dialog whose options depend on
 * whether the row is a group or a page.
 */
package unnamed

import android.view.View
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Wrapper

internal class WrapperLongClickListener(private val holder: UserViewHolder3, private val router: GroupAlertAdapter) : View.OnLongClickListener {
    /** The list the long-pressed row belongs to; the option listeners act on it. */
    internal val adapter: GroupAlertAdapter
        get() = router


    override fun onLongClick(view: View): Boolean {
        val position = router.positionOf(holder)
        // A holder that is no longer in the list gives -1, and the press is then not consumed. Any
        // other wrapper type shows nothing but still returns true.
        if (position != -1) {
            val wrapper = router.wrappers[position] as Wrapper
            when (wrapper.type()) {
                // Groups and pages get different option listeners, and both receive this listener
                // so that they can reach adapter.
                Wrapper.Type.GROUP -> DialogHelper
                        .showItemsDialog(view.context, arrayOf(view.context.getString(R.string.wrapper_button_turn_off_alerts),
                                view.context.getString(R.string.wrapper_button_go_to_this_group)), WrapperActionClickListener(wrapper, this))
                Wrapper.Type.PAGE -> DialogHelper
                        .showItemsDialog(view.context, arrayOf(view.context.getString(R.string.wrapper_button_turn_off_page_alerts),
                                view.context.getString(R.string.wrapper_button_go_to_this_page)), WrapperClickListener(wrapper, this))
                else -> {
                }
            }
            return true
        } else {
            return false
        }
    }
}
