/*
 * Second step of adding an email: passes the entered password, with the email captured earlier, to
 * AccountEmailFragment.submitEmail.
 */
package com.cyvovel.ui.fragment

import unnamed.DialogHelper

internal class PasswordCallback(private val fragment: AccountEmailFragment, private val email: String) : DialogHelper.PasswordListener {

    override fun onPasswordEntered(password: String) {
        AccountEmailFragment.submitEmail(fragment, password, email)
    }
}
