/*
 * Dismisses the held dialog on any click, whatever view was clicked.
 */
package unnamed

import android.app.Dialog
import android.view.View

internal class DismissClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
