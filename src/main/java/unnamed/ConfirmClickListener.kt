/*
 * Dialog button listener that records the app-rate dialog as shown, whichever button was pressed.
 */
package unnamed

import android.content.DialogInterface

internal object ConfirmClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppPreferences.setAppRateDialogShowed()
    }
}
