/*
 * Reports a click to the fragment's listener as the password field. Does nothing without a
 * listener.
 */
package com.cyvovel.ui.fragment

import android.view.View

class PasswordEditClickListener(private val owner: AccountSettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.listener?.onFieldClicked(AccountSettingsFragment.SettingsField.PASSWORD)
    }
}
