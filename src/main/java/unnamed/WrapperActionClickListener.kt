/*
 * Handles the choice made in the wrapper's long-press dialog: item 0 turns off group alerts, item
 * 1 leaves the group, and any other index does nothing.
 */
package unnamed

import android.content.DialogInterface
import com.cyvovel.sqlite.model.Wrapper

internal class WrapperActionClickListener(private val wrapper: Wrapper, private val owner: WrapperLongClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> owner.adapter.presenter.turnOffGroupAlerts(wrapper.id())
            1 -> owner.adapter.presenter.onGroupLeft(wrapper.id())
        }
    }
}
