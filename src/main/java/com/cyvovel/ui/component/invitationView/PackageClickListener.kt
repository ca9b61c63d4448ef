/*
 * On click, sends the invitation text as a plain-text ACTION_SEND aimed at one package, so no
 * chooser is shown and that app opens directly.
 */
package com.cyvovel.ui.component.invitationView

import android.content.Context
import android.content.Intent
import android.view.View
import com.cyvovel.pro.R

/**
 * Shares the invitation text straight into the app of the given package.
 */
internal class PackageClickListener(private val context: Context, private val packageName: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(packageName)
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invitation_share_text))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no activity in that package handles the intent, startActivity throws
        // ActivityNotFoundException. The exception is logged and the click does nothing.
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            unnamed.Logger.logError(e)
        }
    }
}
