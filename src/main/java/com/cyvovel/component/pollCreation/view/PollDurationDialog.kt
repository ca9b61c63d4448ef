/*
 * Shows three number pickers for days (0–30), hours (0–23) and minutes (0–59), starting from the
 * given duration. Set passes the picked total to the listener and dismisses the dialog. Cancel
 * only dismisses.
 */
package com.cyvovel.component.pollCreation.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.dialog_duration_picker.view.*
import unnamed.DialogHelper

/**
 * Simple dialog which may be used to pick days / hours / minutes quantity.
 *
 */
class PollDurationDialog(context: Context,
                         durationMinutes: Int,
                         val listener: (minutes: Int) -> Unit) : Dialog(context) {

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_duration_picker, null, false)
        val pickerHolder = PickerHolder(root)

        root.dayPicker.minValue = 0
        root.hourPicker.minValue = 0
        root.minutePicker.minValue = 0

        root.dayPicker.maxValue = 30
        root.hourPicker.maxValue = 23
        root.minutePicker.maxValue = 59

        // Example with 1500 minutes: 1500 / 1440 gives 1 day, 25 − 24 gives 1 hour, and 1500 − 60
        // − 1440 gives 0 minutes.
        root.dayPicker.value = durationMinutes / (60 * 24)
        root.hourPicker.value = durationMinutes / 60 - root.dayPicker.value * 24
        root.minutePicker.value = durationMinutes - root.hourPicker.value * 60 - root.dayPicker.value * 24 * 60

        root.btnSet.setOnClickListener {
            // Whatever pickerHolder returns is passed to the listener, and only then is the dialog
            // dismissed.
            listener(pickerHolder.invoke())
            dismiss()
        }
        root.btnCancel.setOnClickListener { this@PollDurationDialog.dismiss() }

        // The content is set before the dialog is handed to DialogHelper at the end of
        // construction, so creating the dialog is enough to show it.
        setContentView(root)

        DialogHelper.showAsModal(this)
    }
}
