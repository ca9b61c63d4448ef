/*
 * Dismisses its dialog on click; bound to the whole dialog view when cancelable.
 */
package com.cyvovel.ui.component.subscription

import android.view.View

class DialogDismissClickListener(val dialog: SubscriptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
