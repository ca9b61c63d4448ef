/*
 * On click, asks the user to confirm declining every invitation in the picker; a
 * DialogClickListener that holds this listener handles the answer.
 */
package unnamed

import android.view.View
import com.cyvovel.pro.R

internal class DeclineAllInvitesClickListener(internal val picker: CommunityInvitationsView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The item count is passed twice: first to pick the plural form, then as the number shown
        // in the alert text.
        DialogHelper.showConfirmDialog(picker.context,
                picker.context.getString(R.string.group_picker_button_decline_all),
                picker.context.resources.getQuantityString(
                        R.plurals.group_picker_decline_invitations_alert_text,
                        picker.adapter.itemCount,
                        picker.adapter.itemCount),
                picker.context.getString(R.string.group_picker_decline_invitations_alert_confirmation_button),
                picker.context.getString(R.string.common_no),
                DialogClickListener(this))
    }
}
