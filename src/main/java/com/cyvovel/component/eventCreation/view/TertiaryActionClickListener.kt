/*
 * Click handler that asks the activity's presenter to show the reminder picker.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View

class TertiaryActionClickListener constructor(private val activity: EventCreationActivity): View.OnClickListener {

    override fun onClick(e: View) = activity.presenter.showReminderPicker()
}
