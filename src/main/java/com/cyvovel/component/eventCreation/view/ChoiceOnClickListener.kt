/*
 * Click handler that opens the activity's time picker, passing the flag true.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View

class ChoiceOnClickListener constructor(private val activity: EventCreationActivity): View.OnClickListener {

    override fun onClick(e: View) = activity.showTimePicker(true)
}
