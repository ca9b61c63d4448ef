/*
 * Starts a logout from the dialog's host, handing over a runnable that dismisses this dialog.
 */
package com.cyvovel.ui.component.subscription

import android.view.View
import unnamed.AccountActions

class LogoutClickListener(val dialog: SubscriptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        AccountActions.logout(dialog.host, DismissRunnable(this))
    }
}
