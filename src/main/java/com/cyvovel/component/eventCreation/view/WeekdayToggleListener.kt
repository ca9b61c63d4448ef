/*
 * Keeps a RecurringEventView's selectedWeekdays set in step with one weekday checkbox, adding its
 * day when the box is checked and removing it when unchecked.
 */
package com.cyvovel.component.eventCreation.view

import android.widget.CompoundButton
import unnamed.TimeFormatUtils

class WeekdayToggleListener constructor(private val index: Int, private val view: RecurringEventView, private val selectedDays: List<Int>): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // index+1 is the box's Calendar.DAY_OF_WEEK value, converted the same way
        // setupWeeklyOptions stores days, so both sides agree.
        val weekday = TimeFormatUtils.previousDayOfWeek(index+1)
        if (isChecked) {
            view.selectedWeekdays.add(weekday)
        } else {
            view.selectedWeekdays.remove(weekday)
        }
    }
}
