/*
 * On click, reads the current value from valueProvider, passes it to the dialog's listener, then
 * dismisses the dialog.
 */
package com.cyvovel.component.pollCreation.view

import android.view.View

internal class DialogConfirmListener(private val dialog: PollDurationDialog, private val valueProvider: () -> Int): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.listener.invoke(valueProvider.invoke())
        dialog.dismiss()
    }
}
