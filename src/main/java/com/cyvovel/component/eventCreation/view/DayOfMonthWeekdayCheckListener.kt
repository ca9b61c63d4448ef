/*
 * Listens to the monthly repeat options of the recurring-event view and clears the partner button,
 * which it looks up by id.
 */
package com.cyvovel.component.eventCreation.view

import android.support.v7.widget.AppCompatRadioButton
import android.widget.CompoundButton
import com.cyvovel.ViewIds

/**
 * Keeps the two monthly options exclusive: checking one unchecks the other.
 */
internal class DayOfMonthWeekdayCheckListener(private val view: RecurringEventView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        // Any id other than rbDayOfMonth is treated as rbWeekday, so its partner is rbDayOfMonth.
        val other = if (button.id == ViewIds.rbDayOfMonth) ViewIds.rbWeekday else ViewIds.rbDayOfMonth
        view.findViewById<AppCompatRadioButton>(other).isChecked = false
    }
}
