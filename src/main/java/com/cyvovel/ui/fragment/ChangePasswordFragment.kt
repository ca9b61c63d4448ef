/*
 * Shows a password-change form and sends either a change request or a reset-email request off the
 * main thread. A click on the change button reads the three EditText fields and validates them
 * with AccountActions. It then runs ChangePasswordCallable on the io scheduler and passes the
 * ApiResponse, on the main thread, to PasswordChangeResultConsumer, which hides the progress shown
 * here. The reset path runs PasswordResetRequestCallable with the cached user's email and hands
 * the result to PasswordResetResultConsumer. Each subscription goes into the shared disposables
 * container.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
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
import io.reactivex.schedulers.Schedulers
import unnamed.ScreenUtils
import unnamed.ViewStyler
import io.reactivex.Single

class ChangePasswordFragment : SettingsFragmentBase() {

    companion object {

        fun create(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    /**
     * Public entry point used by the forgot-password button; it only delegates to the private
     * request method.
     */
    fun requestPasswordReset() {
        sendPasswordResetEmail()
    }

    internal fun submitPasswordChange() {
        val oldPassword = requireView().findViewById<EditText>(ViewIds.etCurrentPass).text.toString()
        val newPassword = requireView().findViewById<EditText>(ViewIds.etNewPass).text.toString()
        val confirmPassword = requireView().findViewById<EditText>(ViewIds.etConfirmPass).text.toString()
        // When validatePasswordChange returns false, nothing is sent, the keyboard is left alone
        // and no progress is shown.
        if (AccountActions.validatePasswordChange(activity, oldPassword, newPassword, confirmPassword)) {
            ScreenUtils.toggleSoftKeyboard(activity)
            activity.showProgressSafely()
            // fromCallable defers the network call until subscription, so
            // subscribeOn(Schedulers.io()) moves the whole request off the main thread.
            val callable = Single.fromCallable(ChangePasswordCallable(oldPassword, newPassword, confirmPassword))
            // The subscription is kept in disposables so it is disposed together with the
            // fragment's other work. The result is observed on the main thread because the
            // consumer touches the activity.
            disposables.add(callable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PasswordChangeResultConsumer(this), ErrorLogConsumer))
        }
    }

    private fun sendPasswordResetEmail() {
        activity.showProgressSafely()
        // email is null when userInfo or its email is missing, and that null is passed unchanged
        // to both the callable and the result consumer.
        val email:String? = userInfo?.email
        val callable = Single.fromCallable(PasswordResetRequestCallable(email))
        disposables.add(callable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PasswordResetResultConsumer(this, email), ErrorLoggingConsumer))
    }

    private fun maskPasswordFields() {
        // One PasswordTransformationMethod instance is shared by all three fields, so each of them
        // shows masked characters.
        val mask = PasswordTransformationMethod()
        requireView().findViewById<EditText>(ViewIds.etCurrentPass).transformationMethod = mask
        requireView().findViewById<EditText>(ViewIds.etNewPass).transformationMethod = mask
        requireView().findViewById<EditText>(ViewIds.etConfirmPass).transformationMethod = mask
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_settings_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Masking and listeners are set here because requireView() needs the view that
        // onCreateView has already inflated by this point.
        maskPasswordFields()
        requireView().findViewById<Button>(ViewIds.btnChangePassword).setOnClickListener { submitPasswordChange() }
        requireView().findViewById<Button>(ViewIds.btnForgotPassword).setOnClickListener { requestPasswordReset() }
        // Both buttons get a ripple background in the colour returned by
        // TeamColorHelper.getTeamColor().
        var v = requireView().findViewById<Button>(ViewIds.btnChangePassword)
        ViewStyler.setRippleBackground(v, TeamColorHelper.getTeamColor())
        v = requireView().findViewById<Button>(ViewIds.btnForgotPassword)
        ViewStyler.setRippleBackground(v, TeamColorHelper.getTeamColor())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The fragment keeps no view fields and looks views up through requireView() each time, so
     * there is nothing to clear.
     */
    override fun clearViews() = Unit

    override fun getTitleResId(): Int {
        return R.string.account_settings_label_change_password
    }

}
