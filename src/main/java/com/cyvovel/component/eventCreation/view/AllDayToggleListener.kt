/*
 * Keeps the activity's all-day flag in step with the switch, hiding both time labels while it is
 * on and showing them again when it is off.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.cyvovel.ViewIds

internal class AllDayToggleListener(private val activity: EventCreationActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        activity.allDay = isChecked
        if (isChecked) {
            activity.findViewById<TextView>(ViewIds.tvStartTime).visibility = View.GONE
            activity.findViewById<TextView>(ViewIds.tvEndTime).visibility = View.GONE
        } else {
            activity.findViewById<TextView>(ViewIds.tvStartTime).visibility = View.VISIBLE
            activity.findViewById<TextView>(ViewIds.tvEndTime).visibility = View.VISIBLE
            // Runs only on the off path, after both labels are visible again.
            activity.updateDateLabels()
        }
    }
}
