@file:JvmName("DialogDurationPickerKt")
package kotlinx.android.synthetic.main.dialog_duration_picker.view

import com.cyvovel.pro.R

// Views of layout dialog_duration_picker, looked up by id (as Kotlin Android Extensions did).

val android.view.View.dayPicker: android.widget.NumberPicker get() = findViewById(R.id.dayPicker)
val android.view.View.hourPicker: android.widget.NumberPicker get() = findViewById(R.id.hourPicker)
val android.view.View.minutePicker: android.widget.NumberPicker get() = findViewById(R.id.minutePicker)
val android.view.View.btnCancel: android.widget.Button get() = findViewById(R.id.btnCancel)
val android.view.View.btnSet: android.widget.Button get() = findViewById(R.id.btnSet)
