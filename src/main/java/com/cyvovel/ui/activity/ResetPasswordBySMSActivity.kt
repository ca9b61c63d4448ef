/*
 * Runs an SMS password reset as two fragments in one container: a phone form and a code
 * confirmation step, with this activity as presenter for both. handle validates and stores the
 * number, and requestCodeFor sends the SMS on a worker scheduler. On the main thread,
 * handleSendResult then stops at the send limit or brings in the code step. An entered code goes
 * through ArkoseWebView with VerifyCodeCallback, and submitCodeRequest sends the final reset in
 * the background. Companion functions give callbacks outside the class access to private state and
 * methods.
 */
package com.cyvovel.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.Toolbar

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.application.HostConfig
import com.cyvovel.arkose.ArkoseCheckType
import com.cyvovel.arkose.ArkoseWebView
import com.cyvovel.model.entity.SentSMSResponse
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.fragment.CodeConfirmationFragment
import com.cyvovel.ui.fragment.ResetPasswordFormFragment

import unnamed.ApiResponse
import unnamed.BackgroundSchedulers
import unnamed.Tasks
import unnamed.PhoneNumberView
import unnamed.PhoneValidator
import unnamed.TwoStringCallback
import io.reactivex.android.schedulers.AndroidSchedulers
class ResetPasswordBySMSActivity : BaseActivity(), TwoStringCallback, PhoneNumberView {

    private var lastIntent: Intent? = null
    private var resetPasswordFragment: ResetPasswordFormFragment? = null
    private var codeConfirmationFragment: CodeConfirmationFragment? = null
    /**
     * phoneNumber and countryCode hold the last submission that passed validation, and requestCode
     * resends only when both are set.
     */
    private var phoneNumber: String? = null
    private var countryCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password_by_sms)

        ButterKnife.bind(this)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        lastIntent = intent
        val countyCode = intent.getStringExtra("countyCode")
        val phone = intent.getStringExtra("phoneNumber")
        // Defaults to false when the extra is absent, and is passed to the form through
        // setResetPending.
        val sendCodeImmediately = intent.getBooleanExtra("sendCodeImmediately", false)

        // set reset password fragment
        resetPasswordFragment = ResetPasswordFormFragment.newInstance(countyCode, phone)
        resetPasswordFragment?.setPresenter(this)
        resetPasswordFragment?.setResetPending(sendCodeImmediately)

        // set code confirmation fragment
        codeConfirmationFragment = CodeConfirmationFragment.newInstance()
        // Created here but not added yet; showCodeConfirmation adds it after the first successful
        // send.
        codeConfirmationFragment!!.setPresenter(this)

        val transaction = supportFragmentManager.beginTransaction()
        // The form is the base screen and is not on the back stack, so popping every entry returns
        // to it.
        transaction.replace(R.id.container, resetPasswordFragment!!)
        transaction.commit()

        resetPasswordFragment?.setSendAgain(false)
    }

    /**
     * Stays null until handle accepts a number.
     */
    override fun getCountryCode() = countryCode

    override fun handle(countryCode: String, phone: String) {
        // A number that fails PhoneValidator is neither stored nor sent.
        if (PhoneValidator.validate(this, countryCode, phone)) {
            this.countryCode = countryCode
            this.phoneNumber = phone
            requestCodeFor(countryCode, phone)
        }
    }

    override fun onCodeEntered(code: String) {
        // The code is not sent from here. It goes to VerifyCodeCallback with this activity, along
        // with the LOGIN check type and whether the live environment is active.
        findViewById<ArkoseWebView>(ViewIds.webView).load(ArkoseCheckType.LOGIN, VerifyCodeCallback(this, code), HostConfig.isLiveEnvironment())
    }

    fun showPhoneForm() {
        // Marks the form for a repeat send before the code step is popped and the form shows
        // again.
        resetPasswordFragment!!.setSendAgain(true)
        popAllFragments()
    }

    override fun onWrongNumber() {
        showPhoneForm()
    }

    override fun getPhoneNumber() = phoneNumber

    /** The number the confirmation step shows. */
    override fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    /** "Code not received": the SMS is requested again for the submitted number. */
    override fun requestCode() {
        val countryCode = this.countryCode
        val phone = this.phoneNumber
        // Nothing is sent until handle has stored both values.
        if (countryCode != null && phone != null) {
            requestCodeFor(countryCode, phone)
        }
    }

    override fun onBackPressed() {
        // Back first pops the code step. Only when the back stack is empty does the task move to
        // the background and the default back handling run.
        if (!supportFragmentManager.popBackStackImmediate()) {
            moveTaskToBack(false)
            super.onBackPressed()
        }
    }

    private fun handleSendResult(response: ApiResponse<SentSMSResponse>) {
        hideProgressSafely()

        when {
            // A success with limitReached set ends with the limit message and the finish flag
            // true, so the code step never appears.
            response.isSuccessful() -> if (response.getData() != null && response.getData().limitReached) {
                showMessageFinishOn(getString(R.string.login_error_limit_reached), true)
            } else {
                // pass code for debug environment
                showCodeConfirmation(if (!HostConfig.isLiveEnvironment()) response.getData()?.code else null)
            }
            else -> showSnackbar(getString(R.string.forgot_password_error_could_not_deliver_message))
        }
    }

    private fun showCodeConfirmation(code: String?) {
        if (codeConfirmationFragment!!.isAdded) {
            // "Send again": the code step is already shown, so only its wait starts over.
            codeConfirmationFragment!!.restartCountdown()
        } else {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // The four fades are the enter, exit, pop-enter and pop-exit animations, so going back
            // fades too.
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            transaction.replace(R.id.container, codeConfirmationFragment!!)
            // Named by confirmCodeTag, this entry is what back and popAllFragments remove to
            // return to the form.
            transaction.addToBackStack(confirmCodeTag)
            transaction.commit()
        }

        // Both branches post ResetPasswordRunnable with the code, and the code is always null in
        // the live environment.
        Tasks.post(ResetPasswordRunnable(this, code))
    }

    private fun popAllFragments() {
        val manager = supportFragmentManager
        // popBackStack is asynchronous, so the count is taken once and one pop is queued per
        // entry; with only the code step on the stack, a single pop is queued.
        for (i in 0 until manager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }

    private fun requestCodeFor(countryCode: String, phone: String) {
        // handleSendResult hides this progress on a response, and errors go to ErrorLogConsumer3.
        showProgressSafely()
        disposables.add(io.reactivex.Single.fromCallable(SendSmsCallable(countryCode, phone))
                .subscribeOn(BackgroundSchedulers.worker())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResetPasswordResponseObserver(this),
                        ErrorLogConsumer3)
        )
    }

    /**
     * Only subscribeOn is set, so ResetPasswordRequest runs on the worker and this method observes
     * neither completion nor errors.
     */
    private fun submitCodeRequest(countryCode: String, phone: String, code: String, newPassword: String) {
        showProgressSafely()
        disposables
                .add(io.reactivex.Completable.fromAction(ResetPasswordRequest(this, countryCode, phone, code, newPassword))
                        .subscribeOn(BackgroundSchedulers.worker())
                        .subscribe()
        )
    }

    companion object {

        private val TAG2: String = ResetPasswordBySMSActivity::class.java.name
        /**
         * Back-stack entry name for the code step.
         */
        private var confirmCodeTag = "confirm_code"

        // Entry points for the callbacks defined outside this class
        @JvmStatic
        fun codeConfirmationFragmentOf(activity: ResetPasswordBySMSActivity): CodeConfirmationFragment? {
            return activity.codeConfirmationFragment
        }

        @JvmStatic
        fun countryCodeOf(activity: ResetPasswordBySMSActivity): String? {
            return activity.countryCode
        }

        @JvmStatic
        fun phoneNumberOf(activity: ResetPasswordBySMSActivity): String? {
            return activity.phoneNumber
        }

        @JvmStatic
        fun lastIntentOf(activity: ResetPasswordBySMSActivity): Intent? {
            return activity.lastIntent
        }

        /**
         * These three return or do the same as codeConfirmationFragmentOf, lastIntentOf and
         * deliverSendResult, but they are internal to the module.
         */
        @JvmStatic internal fun getCodeConfirmationFragment(activity: ResetPasswordBySMSActivity) = activity.codeConfirmationFragment
        @JvmStatic internal fun getLastIntent(activity: ResetPasswordBySMSActivity) = activity.lastIntent
        @JvmStatic internal fun handleSentSms(activity: ResetPasswordBySMSActivity, response: ApiResponse<SentSMSResponse>) = activity.handleSendResult(response)

        @JvmStatic
        fun deliverSendResult(activity: ResetPasswordBySMSActivity, response: ApiResponse<SentSMSResponse>) {
            activity.handleSendResult(response)
        }

        @JvmStatic
        fun submitCode(activity: ResetPasswordBySMSActivity, countryCode: String, phone: String, code: String, newPassword: String) {
            activity.submitCodeRequest(countryCode, phone, code, newPassword)
        }
    }

}
