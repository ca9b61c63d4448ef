/*
 * Screen for privacy and sharing settings. loadSettings fetches the settings on the io scheduler
 * and hands them to PrivacySettingsConsumer on the main thread. Each select or toggle method first
 * changes its radio pair or checkbox on screen, then runs the matching update in the background.
 * Every subscription goes into the activity's disposables. A no-internet dialog retries through
 * PrivacySharingLambda and is shared with the helper classes through the companion.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.contactRequest.AllowToBeInvited
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.util.TeamColorHelper
import kotlinx.android.synthetic.main.activity_privacy_sharing.*
import unnamed.ContactSettingsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import unnamed.setColor
import io.reactivex.Single

class PrivacySharingActivity : LegacyBaseActivity() {

    /**
     * Created with the activity, so the dialog exists before onCreate sets its retry action and
     * before any companion accessor reads it.
     */
    private val noInternetDialog = NoInternetDialogFragment.create()

    /**
     * Assigned in onCreate from the app's Retrofit instance, and updateAllowToBeInvited depends on
     * that having happened.
     */
    private var contactRequestService: ContactSettingsApi? = null

    private fun loadSettings() {
        // The content is hidden before the fetch starts, and this method never makes it visible
        // again.
        contentContainer.visibility = View.INVISIBLE

        // The callable runs on the io scheduler, and observeOn delivers its result to the consumer
        // on the UI thread. Errors go to ErrorLogger4.
        disposables.add(
                Single.fromCallable(BatchSettingsCallable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PrivacySettingsConsumer(this), ErrorLogger4.instance)
        )
    }

    private fun updateAllowToBeInvited(checked: Boolean) {
        // The radio pair changes before the request is sent. PrivacySharingErrorHandler receives
        // the activity and the requested value.
        setContactRequestChecked(checked)
        disposables.add(
                contactRequestService!!.allowToBeInvited(AllowToBeInvited(checked))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EmptyRunnable2, PrivacySharingErrorHandler(this, checked))
        )
    }

    private fun setContactRequestChecked(checked: Boolean) {
        // Keeps the pair exclusive: true checks "anyone can send" and unchecks "contacts of
        // contacts".
        rbContactRequestAnyoneCanSend.isChecked = checked
        rbContactRequestContactsOfContactsCanSend.isChecked = !checked
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind and before any synthetic view property is
        // read.
        setContentView(R.layout.activity_privacy_sharing)
        ButterKnife.bind(this)

        this.contactRequestService = (this.application as App).component.retrofit.create(ContactSettingsApi::class.java)

        // The retry button of the no-internet dialog runs PrivacySharingLambda.
        noInternetDialog.retryAction = PrivacySharingLambda(this)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Tints the toolbar with the team colour.
        toolbar.setColor(TeamColorHelper.getTeamColor())

        loadSettings()

        // Each settings row gets its own listener holding this activity.
        findViewById<LinearLayout>(ViewIds.includeToMeWeSearch).setOnClickListener(IncludeToMeWeSearchClickListener(this))
        findViewById<LinearLayout>(ViewIds.allowToSeeContacts).setOnClickListener(PrivacySharingClickListener5(this))
        findViewById<LinearLayout>(ViewIds.contactRequestAnyoneCanSend).setOnClickListener(PrivacySharingShowListener(this))
        findViewById<LinearLayout>(ViewIds.contactRequestContactsOfContactsCanSend).setOnClickListener(PrivacySharingDbClickListener(this))
        findViewById<LinearLayout>(ViewIds.syncContacts).setOnClickListener(PrivacySharingClickListener(this))
        findViewById<LinearLayout>(ViewIds.allowChatRequests).setOnClickListener(PrivacySharingClickListener2(this))
        findViewById<LinearLayout>(ViewIds.allowToReshare).setOnClickListener(PrivacySharingClickListener3(this))
        findViewById<LinearLayout>(ViewIds.privatePosts).setOnClickListener(PrivacySharingClickListener4(this))
    }

    fun selectAnyoneCanSend() {
        // Tapping the option that is already selected sends no request.
        if (!rbContactRequestAnyoneCanSend.isChecked) {
            updateAllowToBeInvited(true)
        }
    }

    fun selectContactsOfContactsCanSend() {
        if (!rbContactRequestContactsOfContactsCanSend.isChecked) {
            updateAllowToBeInvited(false)
        }
    }

    fun toggleIncludeInSearch() {
        // The checkbox flips first, so the action that receives the activity runs after the
        // change. The action runs on the io scheduler with no main-thread observer.
        chbIncludeToMeWeSearch.toggle()

        disposables.add(
                Completable.fromAction(PrivacyIncludeInSearchAction(this))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        )
    }

    fun toggleAllowContactsToReshare() {
        chbAllowContactsToReshare.toggle()
        disposables.add(
                Completable.fromAction(ResharePrivacyCheckRunnable(this))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        )
    }

    fun toggleAllowPrivatePostsToReshare() {
        chbAllowPrivatePostsToReshare.toggle()
        disposables.add(
                Completable.fromAction(PrivacyReshareCheckRunnable(this))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        )
    }

    fun toggleAllowToSeeContacts() {
        chbAllowToSeeContacts.toggle()

        disposables.add(
                Completable.fromAction(PrivacySharingRunnable(this))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        )
    }

    fun toggleSyncContacts() {
        chbSyncContacts.toggle()
        // The new state is read on the main thread right after the toggle, so an unchecked box
        // passes true to the runnable.
        disposables.add(
                Completable.fromAction(SettingsApplyRunnable(chbSyncContacts.isChecked))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        )
    }

    fun toggleAllowChatRequests() {
        chbAllowChatRequests.toggle()

        disposables.add(
                Completable.fromAction(ChatRequestsCheckRunnable(this))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        )
    }

    /**
     * Static accessors through which the separate listener and handler classes reach the
     * activity's private members.
     */
    companion object {
        fun getNoInternetDialog(privacySharingActivity: PrivacySharingActivity): NoInternetDialogFragment {
            return privacySharingActivity!!.noInternetDialog
        }

        fun reloadSettings(privacySharingActivity: PrivacySharingActivity) {
            privacySharingActivity!!.loadSettings()
        }

        /**
         * Same effect as setRequestChecked: it updates the radio pair only.
         */
        internal fun setAllowToBeInvited(activity: PrivacySharingActivity, allowed: Boolean) = activity.setContactRequestChecked(allowed)

        /**
         * Returns the same dialog instance as getNoInternetDialog.
         */
        internal fun getErrorDialog(activity: PrivacySharingActivity) = activity.noInternetDialog

        fun setRequestChecked(privacySharingActivity: PrivacySharingActivity, checked: Boolean) {
            privacySharingActivity!!.setContactRequestChecked(checked)
        }
    }
}
