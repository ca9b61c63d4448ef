/*
 * Lets a user ask for a password-reset email. onCreate prefills the address from the launch intent
 * and shows the form. The reset button sends the typed email to resetPassword, which runs the
 * request on a worker scheduler and delivers the result on the main thread. The companion's static
 * functions are how outside listeners and consumers reach the private methods. After success,
 * showSentMessage hides the form and shows a sent message with a back-to-login button.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.util.Validators

import io.reactivex.Single
import unnamed.BackgroundSchedulers
import unnamed.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class ResetPasswordByEmailActivity : LegacyBaseActivity() {

    companion object {

        /**
         * The address goes in the "userEmail" extra, which prefillEmail reads back in the new
         * activity.
         */
        fun launch(context: Context, email: String) {
            val intent = Intent(context, ResetPasswordByEmailActivity::class.java)
            intent.putExtra("userEmail", email)
            context.startActivity(intent)
        }

        // Entry points for the listeners defined outside this class
        @JvmStatic
        fun requestReset(activity: ResetPasswordByEmailActivity, email: String) {
            activity.resetPassword(email)
        }

        @JvmStatic
        fun openLogin(activity: ResetPasswordByEmailActivity) {
            activity.startLoginActivity()
        }

        @JvmStatic
        fun showSentState(activity: ResetPasswordByEmailActivity) {
            activity.showSentMessage()
        }

    }

    /**
     * Keeps the launch intent so startLoginActivity can reuse it, extras included.
     */
    private var lastIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password_by_email)

        ButterKnife.bind(this)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        lastIntent = intent
        prefillEmail()

        setupButtons()
        showEmailForm()
    }

    private fun startLoginActivity() {
        // The same intent is retargeted at LoginActivity, so LoginActivity gets the original
        // userEmail extra plus the email-login flag.
        lastIntent?.setClass(this, LoginActivity::class.java)
        lastIntent?.putExtra("email_login_mode", true)
        startActivity(lastIntent)
    }

    private fun setupButtons() {
        findViewById<Button>(ViewIds.resetPassword).setOnClickListener(ResetPasswordClickListener(this))
        findViewById<Button>(ViewIds.backToLogin).setOnClickListener(BackToLoginClickListener(this))
    }

    private fun prefillEmail() {
        val email = intent.getStringExtra("userEmail")
        // A missing or empty extra leaves the field as it is. Otherwise the cursor goes to the end
        // of the text, so a 12-character address puts it at 12.
        if (!TextUtils.isEmpty(email)) {
            findViewById<TextInputEditText>(ViewIds.email).setText(email)
            findViewById<TextInputEditText>(ViewIds.email).setSelection(email.length)
        }
    }

    private fun resetPassword(email: String) {
        // Invalid input stops here with a snackbar, and no request is made.
        if (!Validators.isValidEmail(email)) {
            showSnackbarResource(R.string.auth_error_email_address_invalid)
            return
        }

        // Without a connection the method returns without a request, a progress indicator or a
        // message.
        if (NetworkUtils.isConnected()) {
            showProgressSafely()
            // The subscription is added to disposables. EmailResetResponseConsumer receives the
            // success value and hides the progress, and errors go to EmailResetErrorConsumer.
            disposables.add(
                    Single.fromCallable(EmailPasswordResetCallable(email))
                            .subscribeOn(BackgroundSchedulers.worker())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(EmailResetResponseConsumer(this, email), EmailResetErrorConsumer)
            )
        }
    }

    /**
     * showEmailForm and showSentMessage set the same five views to opposite visibilities, so a
     * view added to one state needs setting in the other as well.
     */
    private fun showEmailForm() {
        findViewById<TextView>(ViewIds.helpMessage).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.emailContainer).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.resetPassword).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.sentMessage).visibility = View.GONE
        findViewById<Button>(ViewIds.backToLogin).visibility = View.GONE
    }

    private fun showSentMessage() {
        findViewById<TextView>(ViewIds.helpMessage).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.emailContainer).visibility = View.GONE
        findViewById<Button>(ViewIds.resetPassword).visibility = View.GONE
        findViewById<TextView>(ViewIds.sentMessage).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.backToLogin).visibility = View.VISIBLE
    }
}
