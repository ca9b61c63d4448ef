/*
 * Settings screen for adding or changing the account phone number. It inflates its layout, fills
 * the fields from the stored phone when one exists, and wires the button to a click listener.
 * savePhoneNumber either leaves early when nothing changed or starts the SMS verification action
 * on a background scheduler. Completion comes back through onPhoneVerified, which runs the close
 * step with its callback on the main thread. Views are found through a per-fragment cache that is
 * emptied when the view is destroyed.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.component.codeTextView.CodeTextView
import com.cyvovel.util.TeamColorHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ButtonColorizer
import unnamed.AccountActions
import unnamed.PhoneVerificationHelper

class PhoneNumberSettingsFragment : SettingsFragmentBase() {

    /**
     * Maps view ids to found views; created on the first lookup and emptied in clearViews, so
     * views from a destroyed layout are not returned after onDestroyView.
     */
    private var viewCache: MutableMap<Int, View?>? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val phoneNumber = userInfo?.phone?.getNumber()
        // A missing or empty stored number selects the add labels and leaves the fields blank;
        // otherwise both labels read as change and the country and number fields are prefilled.
        if (!TextUtils.isEmpty(phoneNumber)) {
            (findCachedView(ViewIds.btnChangePhoneNumber) as Button).setText(R.string.account_settings_label_change_phone_number)
            (findCachedView(ViewIds.tvPhoneNumberLabel) as TextView).setText(R.string.account_settings_label_change_phone_number)
            (findCachedView(ViewIds.etCountry) as CodeTextView).setText(userInfo?.phone?.countryCode)
            (findCachedView(ViewIds.etNumber) as EditText).setText(userInfo?.phone?.number)
        } else {
            (findCachedView(ViewIds.btnChangePhoneNumber) as Button).setText(R.string.account_settings_label_add_phone_number)
            (findCachedView(ViewIds.tvPhoneNumberLabel) as TextView).setText(R.string.account_settings_label_add_phone_number)
        }

        val button = findCachedView(ViewIds.btnChangePhoneNumber)
        button as Button
        button.setOnClickListener(PhoneClickListener(this))
        ButtonColorizer.setRippleBackground(findCachedView(ViewIds.btnChangePhoneNumber) as Button, TeamColorHelper.getTeamColor())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_settings_phone, container, false)
    }

    override fun clearViews() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun getTitleResId(): Int {
        return R.string.registration_hint_phone_number
    }

    /**
     * Searches the root view only on a cache miss. Returns null without caching while the fragment
     * has no view; a null from findViewById is stored, but since it reads back as null it is
     * searched again next time.
     */
    fun findCachedView(key: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![key]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(key)
            viewCache!![key] = cachedView
        }
        return cachedView
    }

    /**
     * Clearing after super drops references to views that belong to the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun closeAfterVerification(countryCode: String, number: String) {
        // The work is built on the single scheduler and the callback runs on the main thread.
        // Adding it to disposables ties its lifetime to the fragment's disposables.
        disposables.add(
                Observable.just(VerifiedPhone(countryCode, number))
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PhoneVerifiedConsumer(this), LogErrorConsumer)
        )

    }

    /**
     * The number is the country code joined with the typed text by PhoneVerificationHelper, so the
     * comparison below uses that joined value, not the raw field.
     */
    fun savePhoneNumber() {
        val countryCode = (findCachedView(ViewIds.etCountry) as CodeTextView).text.toString()
        val number = PhoneVerificationHelper.joinPhone(countryCode, (findCachedView(ViewIds.etNumber) as EditText).text.toString())
        // When a phone is already stored and both values equal it, nothing is sent: the keyboard
        // is hidden and the screen goes back.
        if (userInfo != null && userInfo!!.phone != null && !userInfo!!.phone!!.getNumber().isNullOrEmpty()) {
            if (countryCode == userInfo?.phone?.countryCode && number == userInfo?.phone?.number) {
                baseActivity.hideKeyboard2()
                requireActivity().onBackPressed()
                return
            }
        }

        // Verification starts only when validateCountryCode accepts the pair; the action runs on
        // the single scheduler and its subscription is held in disposables.
        if (AccountActions.validateCountryCode(baseActivity, countryCode, number)) {
            disposables.add(
                    io.reactivex.Completable.fromAction(SendVerificationSmsAction(this@PhoneNumberSettingsFragment, countryCode, number))
                            .subscribeOn(Schedulers.single())
                            .subscribe()
            )
        }
    }

    companion object {
        fun newInstance(): PhoneNumberSettingsFragment {
            return PhoneNumberSettingsFragment()
        }

        /**
         * This lets callers outside the class trigger closeAfterVerification, which is private.
         */
        fun onPhoneVerified(fragment: PhoneNumberSettingsFragment, countryCode: String, number: String) {
            fragment.closeAfterVerification(countryCode, number)
        }
    }
}
