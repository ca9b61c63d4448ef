/*
 * Closes the dialog, then opens the link from the google_play_link string resource of the owner's
 * activity with an ACTION_VIEW intent.
 */
package com.cyvovel.util

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.crashlytics.android.Crashlytics
import com.cyvovel.pro.R

internal class PlayStoreClickListener(val owner: WhatsNewConsumer<*>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(owner.activity.getString(R.string.google_play_link)))
        // If starting the activity throws, for example because no app can handle the link, the
        // exception goes to Crashlytics and no crash occurs.
        try {
            owner.activity.startActivity(intent)
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

    }
}
