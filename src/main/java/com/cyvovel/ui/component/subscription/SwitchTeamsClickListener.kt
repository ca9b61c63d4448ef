/*
 * Opens the team list from the dialog's host while the dialog stays open; the dialog binds this
 * listener only when the user has multiple accounts.
 */
package com.cyvovel.ui.component.subscription

import android.content.Intent
import android.view.View
import com.cyvovel.ui.component.multilogin.MyTeamsActivity

class SwitchTeamsClickListener(private val dialog: SubscriptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.host.startActivity(Intent(dialog.host, MyTeamsActivity::class.java))
    }
}
