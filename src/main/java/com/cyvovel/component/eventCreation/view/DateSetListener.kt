package com.cyvovel.component.eventCreation.view

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DateSetListener(private val activity: EventCreationActivity, private val allDay: Boolean) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // The start-or-end flag is fixed when the dialog is created and picks the setter. The month comes
        // straight from the picker and is zero-based.
        if (allDay) {
            activity.applyStartDate(year, month, day)
        } else {
            activity.applyEndDate(year, month, day)
        }
    }
}
