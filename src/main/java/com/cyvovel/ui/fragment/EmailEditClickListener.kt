/*
 * Decides what a tap on the email field does, based on the user info held by the owning fragment.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import android.view.View
import com.cyvovel.pro.R

class EmailEditClickListener(private val owner: AccountSettingsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // TextUtils.isEmpty treats null as empty, so missing user info also opens the email field
        // for editing.
        if (TextUtils.isEmpty(owner.userInfo?.getEmail())) {
            owner.listener?.onFieldClicked(AccountSettingsFragment.SettingsField.EMAIL)
        } else if (owner.userInfo?.isEmailValidated == false) {
            owner.baseActivity.showSnackbar(owner.baseActivity.getString(R.string.account_settings_label_validation_sent, owner.userInfo?.getEmail()))
        }
    }
}
