/*
 * Any dialog button click resets the app-rate dialog timer in AppPreferences.
 */
package unnamed

import android.content.DialogInterface

internal object DialogClickHandler : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = AppPreferences.setAppRateDialogTimer()
}
