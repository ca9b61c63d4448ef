/*
 * Each call reads the day, hour and minute pickers under rootView and returns the total in
 * minutes; e.g. 1 day, 2 hours and 30 minutes gives 1440 + 120 + 30 = 1590.
 */
package com.cyvovel.component.pollCreation.view

import android.view.View
import android.widget.NumberPicker
import com.cyvovel.ViewIds

internal class TotalMinutesCalculator(private val rootView: View): () -> Int {
    override fun invoke(): Int {
        val dayPicker = rootView.findViewById<NumberPicker>(ViewIds.dayPicker)
        val daysComponent = dayPicker.value * 24 * 60
        val hourPicker = rootView.findViewById<NumberPicker>(ViewIds.hourPicker)
        val hoursComponent = hourPicker.value * 60 + daysComponent
        val minutePicker = rootView.findViewById<NumberPicker>(ViewIds.minutePicker)
        return hoursComponent + minutePicker.value
    }
}
