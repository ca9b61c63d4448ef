package com.cyvovel.component.eventCreation.view

import android.support.v7.widget.AppCompatRadioButton
import android.view.View
import com.cyvovel.ViewIds

/**
 * A tap anywhere on the day-of-month row checks its radio button.
 */
internal class DayOfMonthClickListener(private val view: RecurringEventView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.findViewById<AppCompatRadioButton>(ViewIds.rbDayOfMonth).isChecked = true
    }
}
