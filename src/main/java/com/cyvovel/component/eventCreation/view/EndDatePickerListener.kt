/*
 * Receives the date chosen in the end-date dialog and copies the year, month and day into the
 * view's endDate Calendar. The time of day is left unchanged, and the end-date text is then
 * redrawn.
 */
package com.cyvovel.component.eventCreation.view

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

class EndDatePickerListener constructor(private val view: RecurringEventView) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, like Calendar.MONTH, so the values are stored without
        // conversion.
        view.endDate.set(Calendar.YEAR, year)
        view.endDate.set(Calendar.MONTH, month)
        view.endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        view.refreshEndDateText()
    }
}
