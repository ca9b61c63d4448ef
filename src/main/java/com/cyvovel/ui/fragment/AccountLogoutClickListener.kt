/*
 * Click handler that logs the account out through AccountActions, passing the settings fragment's
 * host activity cast to LegacyBaseActivity.
 */
package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.ui.base.LegacyBaseActivity
import unnamed.AccountActions

internal class AccountLogoutClickListener(private val fragment: AccountSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        AccountActions.logout(fragment.baseActivity as LegacyBaseActivity, null)
    }

}
