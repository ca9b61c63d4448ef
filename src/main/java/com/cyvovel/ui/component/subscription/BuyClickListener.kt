/*
 * Opens the subscription web screen from the activity that hosts the dialog, leaving the dialog
 * open.
 */
package com.cyvovel.ui.component.subscription

import android.content.Intent
import android.view.View

class BuyClickListener(private val dialog: SubscriptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.host.startActivity(Intent(dialog.host, SubscriptionActivity::class.java))
    }
}
