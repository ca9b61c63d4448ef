/*
 * Resets the shared showing flag and dialog reference when a dialog closes, so dismissIfResolved
 * then returns early.
 */
package com.cyvovel.ui.component.subscription

import android.content.DialogInterface

object DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        SubscriptionDialog.showing = false
        SubscriptionDialog.current = null
    }
}
