package com.cyvovel.component.pollCreation.view

import android.view.View
import kotlinx.android.synthetic.main.dialog_duration_picker.view.*

/**
 * Reads the duration dialog's day, hour and minute pickers as a total in minutes; for example 1
 * day, 2 hours and 15 minutes give 1575.
 */
internal class PickerHolder(private val root: View) : () -> Int {
    override fun invoke(): Int =
        root.dayPicker.value * 24 * 60 + root.hourPicker.value * 60 + root.minutePicker.value
}
