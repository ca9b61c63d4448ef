/*
 * Click handler that opens the activity's time picker, passing the flag false.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View

class ChoiceOffClickListener constructor(private val activity: EventCreationActivity): View.OnClickListener {

    override fun onClick(e: View) = activity.showTimePicker(false)
}
