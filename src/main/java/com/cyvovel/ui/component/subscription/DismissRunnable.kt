/*
 * Dismisses the dialog that belongs to the logout listener that created it.
 */
package com.cyvovel.ui.component.subscription

class DismissRunnable(private val listener: LogoutClickListener) : Runnable {
    override fun run() {
        listener.dialog.dismiss()
    }
}
