/*
 * Click handler that opens the activity's date picker, passing the flag true.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View

class ToggleOnClickListener constructor(private val activity: EventCreationActivity): View.OnClickListener {

    override fun onClick(e: View) = activity.showDatePicker(true)
}
