/*
 * Shows and edits the user's birth month, birth day and birthday visibility flag on the account
 * settings screen. On creation it fills the month and day pickers from the cached user info and
 * wires the month picker, the submit button and the visibility row to listeners that call back
 * into this fragment. It closes the host activity if there is no birth data. Submitting runs
 * BirthdayUpdater on an IO thread, and BirthdayUpdater reads the visibility checkbox itself. The
 * response then goes to BirthDateConsumer on the main thread.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.pro.R
import com.cyvovel.util.TeamColorHelper
import kotlinx.android.synthetic.main.fragment_account_settings_birthday.*
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ViewStyler
import io.reactivex.Single

class BirthdayFragment : SettingsFragmentBase() {

    override fun clearViews() = Unit

    override fun getTitleResId(): Int {
        return R.string.registration_hint_birthday
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val userInfo = userInfo
        // Without birth data there is nothing to edit, so the screen closes. The later !! reads
        // depend on this early return.
        if (userInfo?.birth == null) {
            baseActivity.finish()
            return
        }

        contactsVisibilityWrapper?.visibility = View.GONE

        val birth = userInfo?.birth
        // A zero month or day means no birthday has been set yet. For example, month 0 with day 12
        // labels the button "add" instead of "change".
        val isAddBirthday = birth?.month == 0 || birth?.day == 0

        etBirthMonth.setTextMonth(userInfo!!.birth!!.month)
        etBirthDay.setTextDay(userInfo!!.birth!!.day)

        etBirthMonth.setOnMonthSelectedListener(MonthChangeListener(this))

        // The day picker receives the stored month minus one, so a stored month of 3 is passed as
        // 2.
        etBirthDay.setMonthForInitCountDays(userInfo!!.birth!!.month - 1)

        // The box is checked only when allowSeeBirthday is exactly true. A null value leaves it
        // unchecked.
        chbAllowSeeMyBirthday.isChecked = userInfo?.birth?.allowSeeBirthday == true

        btnChangeBirthday.text =
            getString(if (isAddBirthday) R.string.account_settings_button_add_birthday else R.string.account_settings_button_change_birthday)
        btnChangeBirthday.setOnClickListener(ActionClickListener(this))
        ViewStyler.setRippleBackground(btnChangeBirthday, TeamColorHelper.getTeamColor())
        allowSeeMyBirthday.setOnClickListener(BirthdayToggleListener(this))
    }

    /**
     * Validates the picked date, then updates it in the background. The subscription is kept in
     * disposables, and errors go only to LogErrorConsumer.
     */
    internal fun submitBirthday() {
        val month = etBirthMonth!!.currentMonth
        val day = etBirthDay!!.currentDay
        // A zero month or day counts as an incomplete date, so an error is shown and no request is
        // sent.
        if (month == 0 || day == 0) {
            baseActivity.showInfoResource(R.string.account_settings_error_birth_date_is_invalid)
        } else {
            // Progress is shown here, but this method never hides it.
            baseActivity.showProgressSafely()
            disposables.add(Single.fromCallable(BirthdayUpdater(this, month, day))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BirthDateConsumer(this), LogErrorConsumer)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_settings_birthday, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        fun create(): BirthdayFragment {
            return BirthdayFragment()
        }
    }

}
