/*
 * Dialog button listener that, for any button pressed, has RatingDialogs prompt for feedback with
 * the context captured at construction.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

internal class ContextDismissListener constructor(private val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        RatingDialogs.promptFeedback(RatingDialogs, context)
    }
}
