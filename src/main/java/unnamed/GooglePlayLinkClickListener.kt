/*
 * Dialog button handler that marks the rate dialog as shown and then opens the store link from
 * resources. The flag stays set even when no activity can open the link; that error is only
 * logged.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.cyvovel.pro.R

internal class GooglePlayLinkClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppPreferences.setAppRateDialogShowed()
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(context.getString(R.string.google_play_link)))
        try {
            context.startActivity(intent)
        } catch (ignore: Throwable) {
            Logger.logError(ignore)
        }

    }
}
