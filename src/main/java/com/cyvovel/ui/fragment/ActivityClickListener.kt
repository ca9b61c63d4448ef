/*
 * Click handler that asks the account settings fragment to confirm account deletion.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class ActivityClickListener(private val fragment: AccountSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.confirmDeleteAccount()
    }

}
