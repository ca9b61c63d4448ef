/*
 * Retry action: makes the owner's progress layout visible, clears its pending subscriptions, then
 * subscribes its list again.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ProgressShower(private val owner: UserEmojiListFragment) : () -> Unit {

    override fun invoke() {
        val layout = owner.view!!.findViewById<android.view.View>(ViewIds.progressView) as LinearLayout
        layout.visibility = View.VISIBLE
        owner.disposables.clear()
        UserEmojiListFragment.callSubscribeList(owner)
    }
}
