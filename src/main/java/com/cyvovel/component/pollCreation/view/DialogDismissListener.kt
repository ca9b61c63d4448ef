/*
 * Click listener that only dismisses the given PollDurationDialog.
 */
package com.cyvovel.component.pollCreation.view

import android.view.View

internal class DialogDismissListener(private val dialog: PollDurationDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
