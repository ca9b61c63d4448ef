/*
 * Dialog click listener whose onClick ignores both the dialog and the id.
 */
package unnamed

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {

    }
}
