/*
 * Closes the held dialog whenever the view it is set on is clicked.
 */
package com.cyvovel.ui.activity

import android.app.Dialog
import android.view.View

internal class DialogDismissListener(val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
