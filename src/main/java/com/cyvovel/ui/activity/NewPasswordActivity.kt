/*
 * Lets the user set a new password after a forgotten-password flow. The password is entered twice
 * and checked locally. It is then sent on a background thread, either with a reset code or with an
 * e-mail secret from the intent. After a code-based reset the user goes to PostCreationActivity
 * for share intents, or to MainActivity otherwise. After an e-mail reset a logged-out user goes to
 * the landing screen in e-mail login mode. The companion functions expose requestReset and
 * navigateAfterReset to the callable and consumer classes.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.text.TextUtils
import android.widget.Button
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.component.postCreation.PostCreationActivity
import com.cyvovel.model.entity.SentSMSResponse
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.util.Validators
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ApiResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import unnamed.UserClient

/**
 * Activity that allows user to enter new password.
 */
class NewPasswordActivity : BaseActivity() {
    /**
     * Holds the starting intent, copied in onCreate; it stays null until then.
     */
    private var intent: Intent? = null
    // fields

    /**
     * Reset code passed in the intent. When it is missing, the e-mail reset [secret]
     * from the intent is used instead.
     */
    private var code: String? = null
    /**
     * Read from the intent only when no code was passed; it is used only on the e-mail branch.
     */
    private var secret: String? = null

    // private methods
    private fun navigateAfterSuccess() {
        val action = intent!!.action
        val target: Intent
        // For a share action the original intent is reused, keeping its shared content, and only
        // its target class changes.
        if (action != null && (action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE)) {
            target = intent!!
            target.setClass(this, PostCreationActivity::class.java)
        } else {
            target = Intent(this, MainActivity::class.java)
        }
        // NEW_TASK with CLEAR_TASK starts a fresh task, so going back cannot return to the
        // password screens.
        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        target.putExtra("isNewlyLoggedIn", true)
        startActivity(target)
        finish()
    }

    private fun requestReset(password: String): ApiResponse<SentSMSResponse> {
        val result: ApiResponse<SentSMSResponse>
        // if it is code-based reset
        result = if (!TextUtils.isEmpty(code)) {
            // Change with code
            UserClient.resetPassword(password, code)
        } else {
            // Password reset
            UserClient.resetPasswordByEmail(password, secret)
        }
        return result
    }

    private fun navigateAfterReset() {
        // The same emptiness test as requestReset, so navigation follows the branch the reset
        // used.
        if (TextUtils.isEmpty(code)) {
            // A user who is already logged in just returns to the previous screen through
            // finish().
            if (!App.component.provideSessionStore().isLoggedIn) {
                setResult(Activity.RESULT_OK)
                val landing = Intent(this, LandingActivity::class.java)
                landing.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                landing.putExtra("password_is_reset", true)
                landing.putExtra("email_login_mode", true)
                startActivity(landing)
            }
            finish()
        } else {
            navigateAfterSuccess()
        }
    }

    private fun submitNewPassword(password: String) {
        // NewPasswordCallable runs on the shared single-thread scheduler, and
        // NewPasswordResponseConsumer receives the result on the main thread.
        disposables.add(Single.fromCallable(NewPasswordCallable(this, password))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NewPasswordResponseConsumer(this), ErrorLogConsumer32))
    }

    private fun validateAndSubmit() {
        val password: String = findViewById<TextInputEditText>(ViewIds.newPasswordField)!!.text.toString()
        val confirmation: String = findViewById<TextInputEditText>(ViewIds.confirmPasswordField)!!.text.toString()

        // Checks run in order, and only the first failure's message is shown. For example, an
        // invalid password is reported even if the confirmation does not match.
        if (TextUtils.isEmpty(password) || !Validators.isValidPassword(password)) {
            showSnackbar(this.getString(R.string.auth_error_new_password_invalid))
        } else if (TextUtils.isEmpty(confirmation) || password != confirmation) {
            showSnackbar(this.getString(R.string.auth_error_new_password_does_not_match))
        } else {
            // Progress is shown before the request is queued, so the response consumer is left to
            // dismiss it.
            showProgressSafely()
            submitNewPassword(password)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_password)
        ButterKnife.bind(this)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        intent = getIntent()
        // A missing code means e-mail mode, so the secret is read only in that case.
        code = intent!!.getStringExtra("forgotPasswordCode")
        if (code == null) {
            secret = intent!!.getStringExtra("forgotPasswordSecret")
        }

        // A tap on Save reaches validateAndSubmit through NewPasswordClickListener and callOnSave.
        findViewById<Button>(ViewIds.savePassword)!!.setOnClickListener(NewPasswordClickListener(this))
    }

    internal fun callOnSave() = validateAndSubmit()

    companion object {
        fun callRequestReset(activity: NewPasswordActivity, password: String) = activity.requestReset(password)

        fun callNavigateAfterReset(activity: NewPasswordActivity) = activity.navigateAfterReset()
    }

}
