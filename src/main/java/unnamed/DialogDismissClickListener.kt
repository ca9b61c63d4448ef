/*
 * On any dialog button click, records that the app-rate dialog was shown.
 */
package unnamed

import android.content.DialogInterface

internal object DialogDismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        AppPreferences.setAppRateDialogShowed()
    }
}
