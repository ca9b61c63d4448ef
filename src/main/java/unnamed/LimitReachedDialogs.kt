/*
 * When an invitation or chat-request limit is reached, shows an OK-only dialog stating the hours
 * left until a given epoch-seconds time.
 */
package unnamed

import android.app.AlertDialog
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import kotlin.math.ceil

object LimitReachedDialogs {
    private fun showLimitDialog(activity: BaseActivity, timestamp: Long, stringResId: Int) {
        // The same hour count both selects the plural form and fills the message's format
        // argument.
        val hoursUntil: Int = hoursUntil(timestamp)
        AlertDialog.Builder(activity)
                .setTitle(R.string.contacts_label_limit_dialog_title)
                .setMessage(activity.resources
                        .getQuantityString(
                                stringResId,
                                hoursUntil,
                                hoursUntil))
                .setPositiveButton(
                        activity.getString(R.string.common_ok),
                        NoOpClickListener
                )
                .show()
    }

    /**
     * Rounds the remaining time up to whole hours, with the arithmetic done in Double because now
     * is a Double. For example, 5,400 seconds ahead gives 1.5, which becomes 2. A time in the past
     * gives zero or a negative count.
     */
    private fun hoursUntil(epoch: Long): Int {
        val now = System.currentTimeMillis() / 1000.0
        return ceil(((epoch - now) / 3600).toDouble()).toInt()
    }

    @JvmStatic
    fun showInvitationLimitReached(activity: BaseActivity, epoch: Long) {
        // A zero or negative epoch shows no dialog.
        if (epoch > 0) {
            showLimitDialog(activity, epoch, R.plurals.contacts_text_invitation_limit_reached)
        }
    }

    @JvmStatic
    fun showChatRequestsLimitReached(activity: BaseActivity, epoch: Long) {
        if (epoch > 0) {
            showLimitDialog(activity, epoch, R.plurals.chat_requests_text_limit_reached)
        }
    }
}
