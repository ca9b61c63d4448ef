/*
 * Reports a click to the fragment's listener as the phone field. Does nothing without a listener.
 */
package com.cyvovel.ui.fragment

import android.view.View

class PhoneEditClickListener(private val owner: AccountSettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.listener?.onFieldClicked(AccountSettingsFragment.SettingsField.PHONE)
    }
}
