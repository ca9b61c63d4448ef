/*
 * Reacts to a Boolean email validation result: it shows a success or error message, reloads the
 * user info through AccountSettingsFragment and hides the progress view.
 */
package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.fragment_account_settings.*
import unnamed.ValueConsumer

internal class EmailValidatedConsumer(private val fragment: AccountSettingsFragment) : ValueConsumer<Boolean> {

    override fun accept(success: Boolean) {
        fragment.baseActivity.showInfoResource(if (success) R.string.validate_email_success else R.string.validate_email_error)
        AccountSettingsFragment.refreshUserInfo(fragment)
        fragment.progressView.visibility = View.GONE
    }

}
