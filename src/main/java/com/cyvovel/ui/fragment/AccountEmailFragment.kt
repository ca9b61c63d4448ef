/*
 * Lets the user add an email address to their account. A click on the add button reads the email
 * field and validates it. If it passes, a password dialog opens. The entered password comes back
 * through PasswordCallback and submitEmail to requestEmailChange. That method runs
 * EmailValidationCallable off the main thread and delivers the result to EmailValidationConsumer
 * on the main thread.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.util.TeamColorHelper
import unnamed.AccountActions
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ButtonColorizer.ColorHelper
import unnamed.DialogHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class AccountEmailFragment : SettingsFragmentBase() {
    private val titleRes = R.string.auth_hint_auth_email

    override fun getTitleResId() = titleRes

    override fun clearViews() = Unit

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_settings_email, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener is a separate class, so it calls back into the public onAddEmailClick.
        requireView().findViewById<Button>(ViewIds.btnAddEmail).setOnClickListener(AddEmailClickListener(this))

        // The add button's ripple background takes the team colour from TeamColorHelper.
        ColorHelper.setRippleBackground(requireView().findViewById<Button>(ViewIds.btnAddEmail), TeamColorHelper.getTeamColor())
    }

    fun onAddEmailClick() {
        val email = requireView().findViewById<EditText>(ViewIds.etEmail).text.toString()

        // The dialog opens only when validateEmailInput returns true. The email is captured in
        // PasswordCallback now, so edits to the field after this don't change what is submitted.
        if (AccountActions.validateEmailInput(baseActivity, email)) {
            DialogHelper.showPasswordDialog(baseActivity, baseActivity.getString(R.string.account_settings_label_confirm_changes), PasswordCallback(this, email))
        }
    }

    private fun requestEmailChange(password: String, email: String) {
        // The check and the add run on the IO scheduler, and both the result and any error are
        // handled on the main thread.
        disposables.add(
                Single.fromCallable(EmailValidationCallable(email, password))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EmailValidationConsumer(this, email), ErrorReportConsumer.instance))
    }

    companion object Factory {
        fun newInstance(): AccountEmailFragment {
            return AccountEmailFragment()
        }

        /**
         * Internal entry point that lets PasswordCallback reach the private requestEmailChange.
         */
        internal fun submitEmail(fragment: AccountEmailFragment, password: String, email: String) {
            fragment.requestEmailChange(password, email)
        }
    }

}
