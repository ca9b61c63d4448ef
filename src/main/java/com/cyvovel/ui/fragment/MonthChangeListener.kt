/*
 * Keeps the day valid when the month changes: the day count is reset for the new month, and a day
 * beyond it drops to the last day, e.g. 31 becomes 30.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.ui.component.DayMonthPickerView
import kotlinx.android.synthetic.main.fragment_account_settings_birthday.*

internal class MonthChangeListener(private val fragment: BirthdayFragment) : DayMonthPickerView.OnMonthSelectedListener {

    override fun onMonthSelected(i: Int) {
        fragment.etBirthDay.setMonthForInitCountDays(i)

        if (fragment.etBirthDay.maxCountDays < fragment.etBirthDay.currentDay) {
            fragment.etBirthDay.setTextDay(fragment.etBirthDay.maxCountDays)
        }
    }
}
