/*
 * Starts the rate-the-app prompt with the stored context when any dialog button is clicked,
 * whichever button it was.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

internal class ContextDialogClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        RatingDialogs.promptRateApp(RatingDialogs, context)
    }
}
