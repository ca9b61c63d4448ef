/*
 * Function object that returns a new Calendar set to the current time on every call.
 */
package com.cyvovel.component.eventCreation.view

import java.util.Calendar

object FallbackCalendarProvider: () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
