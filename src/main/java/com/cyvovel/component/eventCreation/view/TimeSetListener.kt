/*
 * Forwards the picked hour and minute, with the boolean fixed when the listener was built, to the
 * activity's applyTime.
 */
package com.cyvovel.component.eventCreation.view

import android.app.TimePickerDialog
import android.widget.TimePicker

internal class TimeSetListener(private val activity: EventCreationActivity, private val allDay: Boolean) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        activity.applyTime(allDay, hour, minute)
    }
}
