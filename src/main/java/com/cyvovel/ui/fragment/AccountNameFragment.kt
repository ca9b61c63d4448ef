/*
 * Settings screen for changing the account's first and last name. onActivityCreated fills both
 * fields from userInfo, limits their input with LetterOrSpaceMatcher, tints the save button with
 * the team colour and wires it to SaveNameClickListener, which reaches the private saveName
 * through triggerSave. saveName validates the trimmed names and closes the screen when nothing
 * changed. Otherwise it runs NameChangeTask on a background scheduler, hands the Boolean result to
 * NameSaveConsumer on the main thread and passes errors to SimpleErrorConsumer.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.util.TeamColorHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ButtonColorizer.ColorHelper
import unnamed.LetterOrSpaceMatcher
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class AccountNameFragment : SettingsFragmentBase() {
    override fun getTitleResId() = R.string.account_settings_label_name

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When userInfo is null, both fields start empty.
        requireView().findViewById<EditText>(ViewIds.etFirstName).setText(userInfo?.firstName)
        requireView().findViewById<EditText>(ViewIds.etLastName).setText(userInfo?.lastName)

        // Assigning a new array replaces any filters already on the field.
        requireView().findViewById<EditText>(ViewIds.etFirstName).filters = arrayOf<InputFilter>(LetterOrSpaceMatcher())
        requireView().findViewById<EditText>(ViewIds.etLastName).filters = arrayOf<InputFilter>(LetterOrSpaceMatcher())
        ColorHelper.setRippleBackground(requireView().findViewById<Button>(ViewIds.btnChangeName), TeamColorHelper.getTeamColor())
        requireView().findViewById<Button>(ViewIds.btnChangeName).setOnClickListener(SaveNameClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_account_settings_name, container, false)
    override fun clearViews() = Unit
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun saveName() {
        // The trim drops leading and trailing spaces and control characters, so "  Ann\n" becomes
        // "Ann", and a field holding only spaces becomes empty and fails the check below.
        val firstName = requireView().findViewById<EditText>(ViewIds.etFirstName).text.toString().trim { it <= ' ' }
        val lastName = requireView().findViewById<EditText>(ViewIds.etLastName).text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(firstName)) {
            activity.showInfoResource(R.string.account_settings_error_first_name_empty)
            return
        }

        if (TextUtils.isEmpty(lastName)) {
            activity.showInfoResource(R.string.account_settings_error_last_name_empty)
            return
        }

        // No request is sent when both names match the stored ones. If userInfo is null, the
        // comparison is false because the names are non-empty here, so the save still runs.
        if (TextUtils.equals(firstName, userInfo?.firstName) && TextUtils.equals(lastName, userInfo?.lastName)) {
            activity.hideKeyboard2()
            activity.onBackPressed()
            return
        }

        activity.showProgressSafely()

        // The Boolean result is observed on the main thread because NameSaveConsumer works on the
        // activity.
        disposables.add(Single.fromCallable(NameChangeTask(firstName, lastName))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NameSaveConsumer(this), SimpleErrorConsumer))
    }


    companion object {
        fun newInstance() = AccountNameFragment()

        @JvmStatic
        fun triggerSave(fragment: AccountNameFragment) {
            fragment.saveName()
        }
    }
}
