/*
 * Shows and edits the user's email notification switch and the update-mails checkbox. On create it
 * hides the content and loads the current user on an io thread, and the loaded user reaches
 * EmailNotificationsUserInfoConsumer on the main thread. updateEmailVisibility and
 * toggleSubscribeToUpdates each end in saveSettings, which runs EmailSettingsSaveCallable on io
 * and passes its result to EmailNotificationsResultConsumer. The companion gives those helper
 * classes access to private members, and every subscription goes into the inherited disposables.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.pro.R
import com.cyvovel.ui.adaptiveLayout.AdaptiveLinearLayout
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.util.TeamColorHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.setColor
import io.reactivex.Single

class EmailNotificationsActivity : LegacyBaseActivity() {

    // Components and listeners.
    private val noInternetDialog: NoInternetDialogFragment = NoInternetDialogFragment.create()

    /**
     * Shows the explanation block only while email is off and sets the switch label to the on or
     * off text. It then saves, so every call starts a save of the current switch and checkbox
     * state. That includes the call from bindUserInfo right after loading.
     */
    private fun updateEmailVisibility(emailActivated: Boolean) {
        val explanationContainer = findViewById<LinearLayout>(ViewIds.explanationContainer)
        explanationContainer.visibility = if (emailActivated) View.GONE else View.VISIBLE

        val emailNotificationsLabel = findViewById<SwitchCompat>(ViewIds.swEmailSettings)
        emailNotificationsLabel.text = getString(
                if (emailActivated)
                    R.string.account_settings_label_email_notifications_are_on
                else
                    R.string.account_settings_label_email_notifications_are_off)

        saveSettings()
    }

    /**
     * Loads the current user off the main thread and delivers it on the main thread. Errors go to
     * ErrorLogConsumer22.
     */
    private fun loadSubscriptionState() {
        // Hide all UI for now.
        val contentContainer = findViewById<AdaptiveLinearLayout>(ViewIds.contentContainer)
        // INVISIBLE hides the content but keeps its layout space, unlike GONE.
        contentContainer.visibility = View.INVISIBLE

        disposables.add(
                Single.fromCallable(CurrentUserLoader)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EmailNotificationsUserInfoConsumer(this), ErrorLogConsumer22)
        )
    }

    /**
     * Each call starts its own save, and saves that are still running are not cancelled, so quick
     * repeated changes can run several at once.
     */
    private fun saveSettings() {
        disposables.add(
                Single.fromCallable(EmailSettingsSaveCallable(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EmailNotificationsResultConsumer(this), ErrorLogConsumer33.instance)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_notifications)
        // Binding must follow setContentView so that the views it looks up exist.
        ButterKnife.bind(this)

        // Setup action bar.
        setSupportActionBar(findViewById(ViewIds.toolbar))

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val actionBarShow = supportActionBar
        actionBarShow?.setDisplayShowHomeEnabled(true)

        // The toolbar takes the team color rather than a fixed theme color.
        findViewById<Toolbar>(ViewIds.toolbar).setColor(TeamColorHelper.getTeamColor())

        // Load subscription state.
        loadSubscriptionState()

        // Setup no internet dialog retry callback.
        noInternetDialog.retryAction = ShowProgressLambda(this)

        // Listen for clicks on the whole "Subscribe to update" block.
        findViewById<LinearLayout>(ViewIds.subscribeToUpdate).setOnClickListener(
                EmailNotificationsClickListener(this))
    }

    /**
     * Flips the checkbox in code rather than through its own click, then saves the new state.
     */
    fun toggleSubscribeToUpdates() {
        val chbSubscribeToUpdate = findViewById<CheckBox>(ViewIds.chbSubscribeToUpdate)
        chbSubscribeToUpdate.toggle()

        saveSettings()
    }

    private fun bindUserInfo(user: UserInfo) {
        // Update email notifications switch and subscribe to update checkbox, then the state
        // description (which saves what they show).
        val swEmailSettings = findViewById<SwitchCompat>(ViewIds.swEmailSettings)
        swEmailSettings.isChecked = user.emailNotifications

        val chbSubscribeToUpdate = findViewById<CheckBox>(ViewIds.chbSubscribeToUpdate)
        chbSubscribeToUpdate.isChecked = user.subscribeToUpdateMails
        // Runs before the listener below is attached, so on the first bind setting isChecked does
        // not reach EmailToggleListener. The visibility update still saves once.
        updateEmailVisibility(user.emailNotifications)

        // Setup email notifications listener.
        val swEmailSettings1 = findViewById<SwitchCompat>(ViewIds.swEmailSettings)
        swEmailSettings1.setOnCheckedChangeListener(EmailToggleListener(this))
    }

    /**
     * Internal wrappers that let helper classes in the same module reach the activity's private
     * members.
     */
    companion object {
        internal fun setEmailNotificationsEnabled(activity: EmailNotificationsActivity, emailActivated: Boolean) {
            activity.updateEmailVisibility(emailActivated)
        }

        internal fun reloadSubscriptionState(activity: EmailNotificationsActivity) {
            activity.loadSubscriptionState()
        }

        internal fun getNoInternetDialog(activity: EmailNotificationsActivity): NoInternetDialogFragment {
            return activity.noInternetDialog
        }

        internal fun applyUserInfo(activity: EmailNotificationsActivity, user: UserInfo) {
            activity.bindUserInfo(user)
        }
    }

}
