package com.cyvovel.component.eventCreation.view

import android.support.v7.widget.AppCompatRadioButton
import android.view.View
import com.cyvovel.ViewIds

/**
 * A tap on the end date picks the end-date option and opens the date picker.
 */
internal class RecurrenceUpdateClickListener(private val view: RecurringEventView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.findViewById<AppCompatRadioButton>(ViewIds.rbSetEndDate).isChecked = true
        view.openEndDatePicker()
    }
}
