package com.cyvovel.component.eventCreation.view

import android.widget.ListPopupWindow
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.model.entity.events.RecurrencyType

/**
 * Applies the chosen repeat type over the event's current start and end, then closes the popup.
 */
internal class RecurrenceOptionClickListener(private val type: RecurrencyType,
                                             private val activity: EventCreationActivity,
                                             private val layout: LinearLayout,
                                             private val window: ListPopupWindow) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.selectRecurrenceType(type, activity.eventStartTime.timeInMillis, activity.eventEndTime.timeInMillis)
        window.dismiss()
    }
}
