package com.cyvovel.ui.activity

import android.widget.Toast
import com.cyvovel.pro.R
import io.reactivex.functions.Consumer
import unnamed.ApiResponse

// The invitation GroupInvitationActivity sends once the user confirms the picked group.
internal typealias GroupInvitationCallable = GroupInviteCallable

/** Sent: the screen closes with a note; otherwise the error is shown and the user may pick again. */
internal class GroupInvitationConsumer(private val listener: GroupInvitationDialogClickListener) : Consumer<ApiResponse<*>> {
    override fun accept(response: ApiResponse<*>) {
        val activity = listener.activity
        when {
            response.isSuccessful -> {
                Toast.makeText(activity, R.string.contacts_text_invitation_sent, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            response.isNoNetwork -> activity.showOfflineError()
            else -> activity.showGenericError()
        }
    }
}
