/*
 * Click handler that opens the activity's date picker, passing the flag false.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View

class ToggleOffClickListener constructor(private val activity: EventCreationActivity): View.OnClickListener {

    override fun onClick(e: View) = activity.showDatePicker(false)
}
