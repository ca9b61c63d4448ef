/*
 * Dialog button handler that records the app rate dialog as shown and then opens FeedbackActivity;
 * it ignores which button was pressed.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.cyvovel.component.feedback.FeedbackActivity

internal class FeedbackClickListener(private val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is saved before the activity starts, so it stays set even if startActivity
        // throws.
        AppPreferences.setAppRateDialogShowed()
        context.startActivity(Intent(context, FeedbackActivity::class.java))
    }
}
