package com.cyvovel.ui.activity

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import unnamed.DialogHelper
import unnamed.PermissionUtils

internal class InviteContactsClickListener(val activity: InviteContactsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Progress replaces the upload button before either path runs, so the button cannot be
        // pressed again meanwhile.
        activity.findCachedViewById(ViewIds.buttonProgress).let { it as ProgressBar }
            .visibility = View.VISIBLE

        activity.findCachedViewById(ViewIds.btnUploadPhoneContacts).let { it as Button }.visibility =
            View.GONE

        if (PermissionUtils.hasContactsPermission(activity)) {
            InviteContactsActivity.uploadPhoneContacts(activity)
        } else {
            // Without the contacts permission, ask the user first
            val host = activity
            // Cancelling brings the upload button back; confirming is handled by
            // InviteContactsConfirmListener, which receives this listener.
            host.let { activity ->
                host.let { _ ->
                    DialogHelper.showConfirmDialog(
                        activity,
                        host.getString(R.string.contact_settings_label_use_phone_contacts_description),
                        DialogInterface.OnClickListener { _, _ -> showUploadButton() },
                        InviteContactsConfirmListener(this)
                    ).setOnCancelListener { showUploadButton() }
                }
            }

        }
    }

    /** The question was cancelled or the permission denied: the upload button replaces the progress again. */
    internal fun showUploadButton() {
        activity.findCachedViewById(ViewIds.buttonProgress)?.visibility = View.GONE
        activity.findCachedViewById(ViewIds.btnUploadPhoneContacts)?.visibility = View.VISIBLE
    }
}
