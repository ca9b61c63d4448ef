package com.cyvovel.component.eventCreation.view

import android.view.View

/**
 * A tap on the event type row asks the presenter for the type choices.
 */
internal class EventTypeClickListener(private val activity: EventCreationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.showEventTypePicker()
    }
}
