/*
 * Shows and applies the phone contacts settings. onCreate shows the progress view, sets the
 * phone-contacts switch from ContactInvitationHelper.canImportContacts and starts the status load,
 * whose result goes to ContactsSettingsConsumer. Switch changes reach onCheckedChanged and start
 * background work on the io scheduler. In this class, applyCheckedSilently is the only place that
 * registers the activity as a switch listener, so programmatic updates there never trigger a
 * callback. On back, the caller gets a result that reflects the phone-contacts switch.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.util.TeamColorHelper

import unnamed.AppPreferences
import unnamed.ContactInvitationHelper
import unnamed.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.PermissionUtils
import io.reactivex.Completable
import unnamed.setColor
import io.reactivex.Single

class ContactsSettingsActivity : LegacyBaseActivity(), CompoundButton.OnCheckedChangeListener {

    companion object {

        /**
         * The same key is returned by all three getters below.
         */
        private var lastUploadDateKey = "addressBookLastUploadDate"

        fun getLastUploadDateKeyValue(): String {
            return lastUploadDateKey
        }

        /** The custom-data entry whose presence means the address book was uploaded. */
        fun getAddressBookUploadDateKey(): String = lastUploadDateKey

        fun getAddressBookDataKey(): String = lastUploadDateKey

        /**
         * Lets helper classes set a switch without firing onCheckedChanged.
         */
        fun setCheckedSilently(activity: ContactsSettingsActivity, switchView: SwitchCompat, checked: Boolean) =
            activity.applyCheckedSilently(switchView, checked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts_settings)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val actionBar2 = supportActionBar
        actionBar2?.setDisplayShowHomeEnabled(true)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setColor(TeamColorHelper.getTeamColor())

        val progressView = findViewById<LinearLayout>(ViewIds.progressView)
        progressView.visibility = View.VISIBLE

        val swUsePhoneContacts = findViewById<SwitchCompat>(ViewIds.swUsePhoneContacts)
        // No listener is attached here, so this assignment starts no upload or dialog.
        swUsePhoneContacts.isChecked = ContactInvitationHelper.canImportContacts(this)

        loadContactsStatus()

        findViewById<LinearLayout>(ViewIds.layoutBlockedContacts).setOnClickListener(
            OpenBlockedContactsListener(this)
        )
    }

    override fun onBackPressed() {
        val swUsePhoneContacts = findViewById<SwitchCompat>(ViewIds.swUsePhoneContacts)
        // Set before super.onBackPressed finishes the activity, so the caller gets RESULT_OK only
        // while phone contacts are on.
        setResult(if (swUsePhoneContacts.isChecked) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any other view id is ignored.
        when (buttonView.id) {
            R.id.swUsePhoneContacts -> handlePhoneContactsToggle(isChecked)
            R.id.swAddAutomatically -> setAutoAddEnabled(isChecked)
            R.id.swAllowMeweMembersToFindMe -> setAllowMeweMembersToFind(isChecked)
        }
    }

    // Setters

    private fun setAutoAddEnabled(isEnabled: Boolean) {
        saveAutoAddSetting(isEnabled)
    }

    private fun setAllowMeweMembersToFind(isEnabled: Boolean) {
        // Runs SettingUpdateRunnable on the io scheduler with no result passed back to the screen.
        disposables.add(
            Completable.fromAction(SettingUpdateRunnable(isEnabled))
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    private fun handlePhoneContactsToggle(isChecked: Boolean) {
        // Turning on uploads at once if contacts permission is held, and otherwise explains it in
        // a dialog first. Turning off asks for confirmation before anything is removed.
        if (isChecked) {
            if (PermissionUtils.hasContactsPermission(this)) {
                uploadContacts()
            } else {
                showPermissionDialog()
            }
        } else {
            DialogHelper.showConfirmDialog(this,
                getString(R.string.common_are_you_sure),
                getString(R.string.contact_settings_warning_phone_contacts_removal),
                getString(R.string.common_confirm_i_am_sure),
                getString(R.string.common_cancel),
                PhoneContactsConfirmListener(this),
                ContactsPermissionDialogListener(this)
            )
        }
    }

    // Load&See complete uploading

    private fun loadContactsStatus() {
        // AddressBookUploadTask is a single object rather than a new instance, and its result is
        // applied on the main thread.
        disposables.add(
            Single.fromCallable(AddressBookUploadTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                ContactsSettingsConsumer(this),
                ContactsSettingsErrorLogger
            )
        )
    }

    // General

    private fun saveAutoAddSetting(isEnabled: Boolean) {
        // AutoAddSettingObserver receives the outcome on the main thread.
        disposables.add(
            Single.fromCallable(AutoAddContactsCallable(isEnabled))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AutoAddSettingObserver(this), ThrowableLogConsumer)
        )
    }

    internal fun uploadContacts() {
        // The completion is ignored and errors are only handed to ThrowableLogConsumer.
        Completable.fromAction(ContactsSettingsRefresher(this))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, ThrowableLogConsumer)
    }

    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.android_permissions_text_contacts_access)
        // OK leads to ContactsPermissionDialogClickListener and cancelling to
        // PhoneContactsCancelListener.
        builder.setPositiveButton(R.string.common_ok, ContactsPermissionDialogClickListener(this))
        builder.setOnCancelListener(PhoneContactsCancelListener(this))
        val dialog: Dialog = builder.create()
        DialogHelper.styleDialog(dialog)
        dialog.show()
    }

    internal fun resetAndLoadContactsInstance() {
        // The uploaded flag is cleared synchronously, before ContactsResetCallable starts on the
        // io scheduler.
        AppPreferences.setAddressBookUploaded(false)

        disposables.add(
            Single.fromCallable(ContactsResetCallable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContactsResetConsumer(this), ThrowableLogger)
        )
    }

    internal fun applyCheckedSilently(switchView: SwitchCompat, checked: Boolean) {
        // Detaching first means the change below does not call onCheckedChanged, and reattaching
        // makes this activity the listener from then on.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = checked
        switchView.setOnCheckedChangeListener(this)
    }
}
