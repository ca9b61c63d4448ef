/*
 * Function object that returns a new Calendar set to the current time on each call.
 */
package com.cyvovel.component.eventCreation.view

import java.util.Calendar

object DefaultCalendarProvider: () -> Calendar {

    override fun invoke(): Calendar = Calendar.getInstance()
}
