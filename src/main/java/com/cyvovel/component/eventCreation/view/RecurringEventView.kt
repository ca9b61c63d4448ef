/*
 * Builds the recurrence editor: it inflates the layout, fills the repeat-interval spinner, shows
 * the options for the given recurrence type and preselects the end condition from the existing
 * Recurrence. User edits go into widget state and into two mutable fields, selectedWeekdays and
 * endDate, which small listener objects update through this view. getRecurringData reads all of
 * that back into a new Recurrence. Its result reflects whatever the widgets hold at the moment it
 * is called.
 */
package com.cyvovel.component.eventCreation.view

import android.app.Activity
import android.app.DatePickerDialog
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatRadioButton
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.Recurrence
import com.cyvovel.model.entity.events.RecurrencyType
import com.cyvovel.model.entity.events.RecurrentEventSummary
import com.cyvovel.pro.R
import unnamed.TimeFormatUtils
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * eventStartDate seeds the weekday defaults and the monthly summaries, while eventEndDate becomes
 * minDate, the earliest end date the picker allows.
 */
class RecurringEventView(val activity: Activity, val recurrence: Recurrence, val eventStartDate: Long, val eventEndDate: Long) : LinearLayout(activity) {
    /**
     * Initialised in setupEndOptions to recurrence.endsOn or to minDate, and later overwritten by
     * EndDatePickerListener.
     */
    val endDate: Calendar
    val minDate: Calendar
    /**
     * Holds weekdays in the form produced by TimeFormatUtils.previousDayOfWeek from a
     * Calendar.DAY_OF_WEEK value. It is seeded from recurrence.daysOfWeek and edited by
     * WeekdayToggleListener.
     */
    val selectedWeekdays = HashSet<Int>()

    val spinnerAdapter: ArrayAdapter<String> by lazy {
        // Thirty entries, "1" to "30"; position p stands for an interval of p+1, so every = 3
        // selects position 2.
        val list = IntRange(1,30).map { "%d".format(it) }
        val adapter = ArrayAdapter<String>(context, R.layout.layout_spinner_item, list)
        adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item)
        adapter
    }
    init {
        // minDate must be set before setupEndOptions runs, because that method copies it into
        // endDate when no end date is stored.
        endDate = Calendar.getInstance()
        minDate = Calendar.getInstance().also {
            it.timeInMillis = eventEndDate
        }

        recurrence.daysOfWeek?.also {
            selectedWeekdays.addAll(it)
        }
        orientation = VERTICAL
        inflate(context, R.layout.dialog_recurring_view, this)
        // This first access builds the lazy adapter, and inflation must already have happened for
        // findViewById to succeed.
        findViewById<Spinner>(ViewIds.spEvery).adapter = spinnerAdapter
        findViewById<Spinner>(ViewIds.spEvery).setSelection(recurrence.every-1)
        when(recurrence.recurrencyType) {
            RecurrencyType.DAILY -> setupDailyOptions()
            RecurrencyType.WEEKLY -> setupWeeklyOptions()
            RecurrencyType.MONTHLYONDAYOFMONTH, RecurrencyType.MONTHLYONDAYOFWEEK -> setupMonthlyOptions()
            RecurrencyType.YEARLY -> setupYearlyOptions()
            else -> {}
        }

        setupEndOptions()
    }

    fun refreshEndDateText() {
        updateEndDateText()
    }

    fun openEndDatePicker() {
        showEndDatePicker()
    }

    private fun setupDailyOptions() {
        findViewById<TextView>(ViewIds.tvTitle).setText(R.string.recurring_events_repeating_label_repeat_daily)
        findViewById<TextView>(ViewIds.tvCount).setText(R.string.recurring_events_repeating_label_days)
    }

    private fun setupWeeklyOptions() {
        findViewById<RelativeLayout>(ViewIds.layoutWeekly).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvCount).setText(R.string.recurring_events_repeating_label_weeks)
        findViewById<TextView>(ViewIds.tvTitle).setText(R.string.recurring_events_repeating_label_repeat_weekly)
        // With no stored weekday, the start day is stored after previousDayOfWeek conversion and
        // ticked using its raw DAY_OF_WEEK value. Otherwise the stored days are converted back
        // with nextDayOfWeek so they compare with checkbox positions.
        val selected: List<Int> = selectedWeekdays.let {
            if (it.isEmpty()) {
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = eventStartDate
                }
                val currentDay = calendar[Calendar.DAY_OF_WEEK]
                selectedWeekdays.add(TimeFormatUtils.previousDayOfWeek(currentDay))
                listOf(currentDay)
            } else {
                it.map { TimeFormatUtils.nextDayOfWeek(it) }
            }
        }
        var idx = 0
        // shortWeekdays has an empty entry at index 0, so filtering leaves seven names in Calendar
        // order starting with Sunday. Position idx therefore maps to the Calendar constant idx+1;
        // for example, idx 3 is Calendar.WEDNESDAY (4).
        DateFormatSymbols.getInstance().shortWeekdays.filter { it.isNotEmpty() }.forEach {
            val index = idx
            idx += 1
            val tv = TextView(context)
            tv.text = it
            tv.gravity = Gravity.CENTER
            val cb = AppCompatCheckBox(context)
            val ll = LinearLayout(context).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                orientation = VERTICAL
                addView(tv)
                addView(cb)
            }
            if (selected.contains(index+1)) {
                cb.isChecked = true
            }
            findViewById<LinearLayout>(ViewIds.layoutWeekdayContainer).addView(ll)
            // The listener is attached after the initial isChecked is set, so preselecting a box
            // does not fire a callback into selectedWeekdays.
            cb.setOnCheckedChangeListener(WeekdayToggleListener(index, this, selected))
        }

    }

    private fun setupMonthlyOptions() {
        val summaryHelper = RecurrentEventSummary(context)
        findViewById<LinearLayout>(ViewIds.monthContainer).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvCount).setText(R.string.recurring_events_repeating_label_months)
        findViewById<TextView>(ViewIds.tvTitle).setText(R.string.recurring_events_repeating_label_repeat_monthly)
        // Both summaries are derived from the event start date, not from the stored recurrence.
        findViewById<TextView>(ViewIds.tvMonthlyWeekdaySummary).text = summaryHelper.createWeekdayOfMonthSummary(eventStartDate)
        findViewById<TextView>(ViewIds.tvDayOfMonthSummary).text = summaryHelper.createDayOfMonthSummary(eventStartDate)
        // Any monthly type other than MONTHLYONDAYOFWEEK starts with the day-of-month option
        // checked.
        when(recurrence.recurrencyType) {
            RecurrencyType.MONTHLYONDAYOFWEEK -> findViewById<AppCompatRadioButton>(ViewIds.rbWeekday).isChecked = true
            else -> findViewById<AppCompatRadioButton>(ViewIds.rbDayOfMonth).isChecked = true
        }
        val listener = DayOfMonthWeekdayCheckListener(this)
        findViewById<AppCompatRadioButton>(ViewIds.rbDayOfMonth).setOnCheckedChangeListener(listener)
        findViewById<AppCompatRadioButton>(ViewIds.rbWeekday).setOnCheckedChangeListener(listener)

        findViewById<RelativeLayout>(ViewIds.layoutMonthlyDayOfMonth).setOnClickListener(DayOfMonthClickListener(this))
        findViewById<RelativeLayout>(ViewIds.layoutMonthlyWeekday).setOnClickListener(WeekdayClickListener(this))
    }

    private fun setupEndOptions() {
        val listener = EndDateOptionCheckListener(this)
        findViewById<AppCompatRadioButton>(ViewIds.rbNoEndDate).setOnCheckedChangeListener(listener)
        findViewById<AppCompatRadioButton>(ViewIds.rbSetEndDate).setOnCheckedChangeListener(listener)
        findViewById<AppCompatRadioButton>(ViewIds.rbSetNumberOfTimes).setOnCheckedChangeListener(listener)

        findViewById<RelativeLayout>(ViewIds.layoutNoEndDate).setOnClickListener(NoEndDateClickListener(this))
        findViewById<LinearLayout>(ViewIds.layoutSetEndDate).setOnClickListener(SetEndDateClickListener(this))
        findViewById<RelativeLayout>(ViewIds.layoutSetNumberOfTimes).setOnClickListener(SetNumberOfTimesClickListener(this))

        // A stored end date takes precedence over a repeat count; with neither stored, "no end
        // date" is checked.
        when {
            recurrence.endsOn != null -> findViewById<AppCompatRadioButton>(ViewIds.rbSetEndDate).isChecked = true
            recurrence.endsAfter != null -> findViewById<AppCompatRadioButton>(ViewIds.rbSetNumberOfTimes).isChecked = true
            else -> findViewById<AppCompatRadioButton>(ViewIds.rbNoEndDate).isChecked = true
        }

        findViewById<EditText>(ViewIds.etEndDate).setOnClickListener(RecurrenceUpdateClickListener(this))
        // Without a stored end date, the field starts at the event end, which is the earliest day
        // the picker allows.
        endDate.timeInMillis = recurrence.endsOn ?: minDate.timeInMillis
        updateEndDateText()

        // Defaults to 1 when no count is stored, and the cursor is placed after the text.
        val existingNumberOfTimes = recurrence.endsAfter?.toInt() ?: 1
        findViewById<EditText>(ViewIds.etNumberOfTimes).setText(existingNumberOfTimes.toString())
        findViewById<EditText>(ViewIds.etNumberOfTimes).setSelection(findViewById<EditText>(ViewIds.etNumberOfTimes).text.length)
    }

    private fun setupYearlyOptions() {
        findViewById<TextView>(ViewIds.tvTitle).setText(R.string.recurring_events_repeating_label_repeat_yearly)
        findViewById<TextView>(ViewIds.tvCount).setText(R.string.recurring_events_repeating_label_yearly)
    }

    /**
     * Returns null only when "number of times" is chosen and the field is empty or 0; otherwise it
     * builds a fresh Recurrence from the current widget state.
     */
    fun getRecurringData(): Recurrence? {
        var times: Int? = null
        if (findViewById<AppCompatRadioButton>(ViewIds.rbSetNumberOfTimes).isChecked) {
            val etText = findViewById<EditText>(ViewIds.etNumberOfTimes).text.toString()
            if (etText.isEmpty() || etText.toInt() == 0) {
                return null
            }
            times = etText.toInt()
        }
        // Turns the spinner position back into the interval; for example, position 0 gives every =
        // 1.
        val every = findViewById<Spinner>(ViewIds.spEvery).selectedItemPosition + 1

        // A checked weekday option makes the type MONTHLYONDAYOFWEEK; an unchecked one turns
        // MONTHLYONDAYOFWEEK into MONTHLYONDAYOFMONTH; otherwise the original type is kept.
        val newRecurrency = if (findViewById<AppCompatRadioButton>(ViewIds.rbWeekday).isChecked) RecurrencyType.MONTHLYONDAYOFWEEK
            else if (recurrence.recurrencyType == RecurrencyType.MONTHLYONDAYOFWEEK) RecurrencyType.MONTHLYONDAYOFMONTH
            else recurrence.recurrencyType
        // A weekly recurrence with every box cleared falls back to the start day, as
        // setupWeeklyOptions does, and this also adds that day to selectedWeekdays.
        if (newRecurrency == RecurrencyType.WEEKLY && selectedWeekdays.isEmpty()) {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = eventStartDate
            }
            val currentDay = calendar[Calendar.DAY_OF_WEEK]
            selectedWeekdays.add(TimeFormatUtils.previousDayOfWeek(currentDay))
        }
        return Recurrence().also {
            it.recurrencyType = newRecurrency
            it.every = every
            // endsAfter stays null unless the count option is checked, and endsOn is set only for
            // the end-date option, so "no end date" leaves both null.
            it.endsAfter = times
            if (findViewById<AppCompatRadioButton>(ViewIds.rbSetEndDate).isChecked) {
                it.endsOn = endDate.timeInMillis
            }

            // The days are copied into a new list for any type whenever the set is non-empty, so
            // later toggles do not alter the returned object.
            if (selectedWeekdays.isNotEmpty()) {
                it.daysOfWeek = ArrayList(selectedWeekdays)
            }
        }

    }

    private fun updateEndDateText() {
        findViewById<EditText>(ViewIds.etEndDate).setText(TimeFormatUtils.FULL_DATE_FORMAT.format(endDate.timeInMillis))
    }

    private fun showEndDatePicker() {
        val listener = EndDatePickerListener(this)
        // The dialog opens on minDate's day rather than the current endDate, and earlier days are
        // disabled.
        val dialog = DatePickerDialog(context, listener, minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DATE])
        dialog.datePicker.minDate = minDate.timeInMillis
        dialog.show()
    }
}
