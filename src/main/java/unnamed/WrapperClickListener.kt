/*
 * Handles a dialog choice for one wrapper: choice 0 turns off its page alerts, choice 1 opens its
 * page, both through the holder's adapter presenter.
 */
package unnamed

import android.content.DialogInterface
import com.cyvovel.sqlite.model.Wrapper

internal class WrapperClickListener(private val wrapper: Wrapper,
                           private val holder: WrapperLongClickListener)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> holder.adapter.presenter.turnOffPageAlerts(wrapper.id())
            1 -> holder.adapter.presenter.onPageClicked(wrapper.id(), wrapper.name())
        }
    }
}
