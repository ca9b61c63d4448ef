/*
 * Reports a click to the fragment's listener as the birthday field. Does nothing when no listener
 * is set.
 */
package com.cyvovel.ui.fragment

import android.view.View

class BirthdayEditClickListener(private val owner: AccountSettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.listener?.onFieldClicked(AccountSettingsFragment.SettingsField.BIRTHDAY)
    }
}
