/*
 * Handles the save button of the recurrence dialog: it reads the settings from the recurring-event
 * view, passes them to the presenter with the event's start time, and dismisses the dialog.
 */
package com.cyvovel.component.eventCreation.view

import android.app.AlertDialog
import android.view.View
import com.cyvovel.pro.R

/**
 * Saves the repeat settings and closes the dialog. An invalid count keeps the dialog open.
 */
internal class RecurringDataSaveListener(private val dialog: AlertDialog,
                                         private val activity: EventCreationActivity,
                                         private val view: RecurringEventView) : View.OnClickListener {
    override fun onClick(v: View) {
        val recurrence = view.getRecurringData()
        // A null from getRecurringData is answered with the number-of-times error, and returning
        // skips both saving and dismissing.
        if (recurrence == null) {
            activity.showSnackbarResource(R.string.recurring_events_error_number_of_times)
            return
        }
        activity.presenter.setRecurrence(activity.eventStartTime.timeInMillis, recurrence)
        dialog.dismiss()
    }
}
