/*
 * Each instance is bound to one reminder choice of the event creation popup; a tap applies that
 * reminder to the presenter and to the screen.
 */
package com.cyvovel.component.eventCreation.view

import android.widget.ListPopupWindow
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import unnamed.EventReminder

/**
 * Reports the chosen reminder to the presenter and closes the popup.
 */
internal class ReminderOptionClickListener(private val reminder: EventReminder,
                                           private val activity: EventCreationActivity,
                                           private val layout: LinearLayout,
                                           private val window: ListPopupWindow) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.setReminder(reminder)
        // The activity's reminder value text takes the chosen reminder's label.
        activity.findViewById<TextView>(ViewIds.tvReminderValue).text = reminder.getLabel()
        window.dismiss()
    }
}
