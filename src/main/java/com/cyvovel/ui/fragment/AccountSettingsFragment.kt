/*
 * Shows and edits the signed-in user's account settings. When the activity is created, it hides
 * the SSO, phone, delete and email rows, then either validates an email id from the arguments or
 * loads SSO settings in the background. Background work runs on the io scheduler, reports on
 * MainSchedulers.mainThread() and is kept in disposables. Rows are then filled either with SSO
 * details through bindSsoSettings or with cached user info through updateUserInfoViews, which the
 * companion accessors also reach. The host activity must be an AccountSettingsActivity and acts as
 * the SettingsListener until onDestroy.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.sso.SSOAccountResponseSettings
import com.cyvovel.pro.R
import unnamed.DialogHelper
import unnamed.MainSchedulers
import unnamed.NetworkUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AccountSettingsFragment : SettingsFragmentBase() {

    companion object {
        // Accessors the settings helper classes call.
        fun refreshUserInfo(fragment: AccountSettingsFragment) = fragment.updateUserInfoViews()
        fun applySsoSettings(fragment: AccountSettingsFragment, settings: SSOAccountResponseSettings) = fragment.bindSsoSettings(settings)


        val TAG: String = AccountSettingsFragment::class.java.simpleName

        /**
         * The bundle becomes the arguments as given. Any non-null bundle, even one without a
         * validateEmailId entry, makes onActivityCreated call validateEmail instead of loading SSO
         * settings.
         */
        fun newInstance(bundle:Bundle?): AccountSettingsFragment {
            val fragment = AccountSettingsFragment()
            fragment.arguments = bundle

            return fragment
        }



    }

    /**
     * Holds no view references, so there is nothing to release here. It runs from
     * SettingsFragmentBase.onDestroyView and again from this class's onDestroyView.
     */
    override fun clearViews() {
    }

    /**
     * Set to the host activity in onActivityCreated and reset to null in onDestroy, so it is null
     * outside that span.
     */
    internal var listener:SettingsListener? = null
    override fun getTitleResId():Int
        {
            return R.string.account_label_settings
        }

    /**
     * Fills the rows for an SSO account, showing name and email as "value (provider)": a name Ann
     * with provider Google gives "Ann (Google)". The birthday still comes from the cached userInfo
     * and falls back to the common_add text when it is null or empty. Every lookup uses view!!, so
     * this throws if it runs while the fragment has no view.
     */
    internal fun bindSsoSettings(ssoSettings:SSOAccountResponseSettings) {
        val userInfo = this.userInfo
        val birthday = userInfo?.birthday

        val name = this.view!!.findViewById<TextView>(ViewIds.tvName)
        val formattedName = String.format("%s (%s)", ssoSettings.name, ssoSettings.provider)
        name.text = formattedName

        val tvBirthday = this.view!!.findViewById<TextView>(ViewIds.tvBirthday)
        tvBirthday.text = if (TextUtils.isEmpty(birthday)) this.getString(R.string.common_add) else birthday

        val tvEmail = this.view!!.findViewById<TextView>(ViewIds.tvEmail)
        val formattedMail = String.format("%s (%s)", ssoSettings.email, ssoSettings.provider)
        tvEmail.text = formattedMail

        val email = this.view!!.findViewById<LinearLayout>(ViewIds.email)
        email.visibility = View.VISIBLE

        val ssoContainer = this.view!!.findViewById<LinearLayout>(ViewIds.ssoContainer)
        ssoContainer.visibility = View.VISIBLE

        val tvSsoProvider = this.view!!.findViewById<TextView>(ViewIds.tvSSOProvider)
        tvSsoProvider.text = ssoSettings.provider

        // SSO accounts get no change-password row.
        val changePassword = this.view!!.findViewById<LinearLayout>(ViewIds.changePassword)
        changePassword.visibility = View.GONE

        // Clearing clickable only holds if it happens after onActivityCreated attaches the click
        // listeners, because setOnClickListener makes a view clickable again.
        val nameConatiner = this.view!!.findViewById<LinearLayout>(ViewIds.name)
        nameConatiner.isClickable = false

        val emailContainer = this.view!!.findViewById<LinearLayout>(ViewIds.email)
        emailContainer.isClickable = false
    }

    /**
     * Fills the rows for an account without SSO settings from the cached userInfo. With a null
     * userInfo, the name is cleared and the phone, birthday and email rows all show the common_add
     * text.
     */
    internal fun updateUserInfoViews() {
        val userInfo = this.userInfo

        var phoneNumber: String? = null
        var email: String? = null
        var birthday: String? = null

        userInfo?.phone?.let { phone ->
            phoneNumber = phone.number
        }

        userInfo?.let { info ->
            email = info.email
            birthday = info.birthday
        }

        val tvName = this.view!!.findViewById<TextView>(ViewIds.tvName)
        tvName.text = userInfo?.name

        this.view!!.findViewById<LinearLayout>(ViewIds.email).visibility = View.VISIBLE
        this.view!!.findViewById<LinearLayout>(ViewIds.phoneNumberWrapper).visibility = View.VISIBLE
        this.view!!.findViewById<LinearLayout>(ViewIds.deleteMyAccount).visibility = View.VISIBLE

        val tvPhoneNumber = this.view!!.findViewById<TextView>(ViewIds.tvPhoneNumber)
        tvPhoneNumber.text = if (TextUtils.isEmpty(phoneNumber)) this.getString(R.string.common_add) else phoneNumber

        val tvBirthday = this.view!!.findViewById<TextView>(ViewIds.tvBirthday)
        tvBirthday.text = if (TextUtils.isEmpty(birthday)) this.getString(R.string.common_add) else birthday

        // A stored email that is not yet validated shows the please-validate label instead of the
        // address. An empty or missing email shows common_add.
        if (!TextUtils.isEmpty(email)) {
            val tvEmail = this.view!!.findViewById<TextView>(ViewIds.tvEmail)
            tvEmail.text = if (userInfo == null || !userInfo.isEmailValidated) this.getString(R.string.account_settings_label_please_validate) else email
        } else {
            val tvEmail = this.view!!.findViewById<TextView>(ViewIds.tvEmail)
            tvEmail.text = this.getString(R.string.common_add)
        }
    }

    /**
     * Starts the user-info refresh only when NetworkUtils.isConnected() is true. Otherwise it
     * shows the no-internet message and starts nothing. activity is lateinit, so this must run
     * after onActivityCreated.
     */
    internal fun loadSettings() {
        if (!NetworkUtils.isConnected()) {
            this.activity.showMessageResource(R.string.common_no_internet, true)
        } else {
            this.disposables.add(Single.fromCallable(UserInfoRefreshCallable<Any>(this)).subscribeOn(Schedulers.io()).observeOn(
                    MainSchedulers.mainThread()).subscribe(ProgressVisibilityConsumer<Any>(this),
                    ErrorLogConsumer32))
        }
    }

    /**
     * Does nothing unless ensureConnected reports a connection. An account without SSO settings loads the user info.
     */
    private fun loadSsoSettingsIfConnected() {
        if (NetworkUtils.ensureConnected(this.activity)) {
            // SsoSettingsCallable runs on the io scheduler. SsoSettingsConsumer receives the
            // result and AccountSettingsErrorConsumer any error, both on the main-thread
            // scheduler.
            this.disposables.add(Single.fromCallable(SsoSettingsCallable).subscribeOn(Schedulers.io()).observeOn(
                    MainSchedulers.mainThread()).subscribe(SsoSettingsConsumer<Any>(this), AccountSettingsErrorConsumer(this)))
        }
    }

    /**
     * Runs with no connectivity check. validateEmailId may be null, since it comes straight from
     * the arguments bundle. Errors go to ErrorLogConsumer.instance.
     */
    fun validateEmail(validateEmailId:String?) {
        this.disposables.add(Single.fromCallable(ValidateCallable(validateEmailId)).subscribeOn(Schedulers.io()).observeOn(
                MainSchedulers.mainThread()).subscribe(
                EmailValidatedConsumer(this), ErrorLogConsumer.instance))
    }

    /**
     * Only asks for confirmation; DeleteAccountPasswordListener handles the answer.
     */
    fun confirmDeleteAccount() {
        // activity is lateinit, so this throws UninitializedPropertyAccessException if called
        // before onActivityCreated.
        DialogHelper.showConfirmation(this.activity,
                this.getString(R.string.account_settings_confirmation_delete_account),
                DeleteAccountPasswordListener(this))
    }

    override fun onActivityCreated(savedInstanceState:Bundle?) {
        // super.onActivityCreated sets activity, which the next line reads, so this call must come
        // first.
        super.onActivityCreated(savedInstanceState)
        this.listener = this.activity

        // SSO, phone, delete and email rows start hidden; bindSsoSettings shows the SSO and email
        // rows again, updateUserInfoViews (an account without SSO) the email, phone and delete rows.
        val hasSSOAccount = this.view?.findViewById<LinearLayout>(ViewIds.ssoContainer)
        hasSSOAccount?.visibility = View.GONE


        val hasPhone = this.view?.findViewById<LinearLayout>(ViewIds.phoneNumberWrapper)
        hasPhone?.visibility = View.GONE

        val hasAccount = view?.findViewById<LinearLayout>(ViewIds.deleteMyAccount)
        hasAccount?.visibility = View.GONE

        this.view?.findViewById<LinearLayout>(ViewIds.email)?.visibility = View.GONE

        // Arguments present means email validation; otherwise SSO settings load, subject to the
        // connectivity check.
        val bundle = this.arguments
        if (bundle != null) {
            val validateEmailId = bundle.getString("validateEmailId")
            this.validateEmail(validateEmailId)
        } else {
            this.loadSsoSettingsIfConnected()
        }

        // Unlike the hiding above, which uses safe calls, these lookups use view!! and throw when
        // there is no view.
        this.view!!.findViewById<LinearLayout>(ViewIds.name).setOnClickListener(
                NameEditClickListener(this))
        this.view!!.findViewById<LinearLayout>(ViewIds.phoneNumberWrapper).setOnClickListener(
                PhoneEditClickListener(this))
        this.view!!.findViewById<LinearLayout>(ViewIds.email).setOnClickListener(
                EmailEditClickListener(this))
        this.view!!.findViewById<LinearLayout>(ViewIds.birthday).setOnClickListener(
                BirthdayEditClickListener(this))
        this.view!!.findViewById<LinearLayout>(ViewIds.changePassword).setOnClickListener(
                PasswordEditClickListener(this))
        // A tap on delete only opens the confirmation dialog; no request is sent from here.
        this.view!!.findViewById<LinearLayout>(ViewIds.deleteMyAccount).setOnClickListener(
                View.OnClickListener { confirmDeleteAccount() })
        this.view!!.findViewById<LinearLayout>(ViewIds.logout).setOnClickListener(
                AccountLogoutClickListener(this))
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_settings, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the reference to the activity that was set in onActivityCreated.
        this.listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViews()
    }

    /**
     * Fields a SettingsListener can be told about. The delete and logout rows have no entry.
     */
    enum class SettingsField {
        NAME, PHONE, EMAIL, BIRTHDAY, PASSWORD
    }

    interface SettingsListener {
        fun onFieldSelected(settingsField: SettingsField)

        /** The edit rows' click listeners report the tapped field under this name. */
        fun onFieldClicked(settingsField: SettingsField) = onFieldSelected(settingsField)
    }
}
