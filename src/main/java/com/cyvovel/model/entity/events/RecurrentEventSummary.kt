/*
 * Builds a localized sentence describing how a recurring event repeats. fromRecurrency picks a
 * builder by recurrence type. Each builder starts with a plural phrase counted by
 * recurrence.every. The monthly builders add a day or weekday-of-month part taken from the start
 * date, and the weekly builder adds short weekday names. Every builder then appends the ending
 * text, if any, after a comma.
 */
package com.cyvovel.model.entity.events

import android.content.Context
import android.text.TextUtils
import com.cyvovel.pro.R
import java.text.DateFormatSymbols
import java.util.Calendar
import unnamed.TimeFormatUtils

class RecurrentEventSummary(private val context: Context) {
  /**
   * Five label rows chosen by which occurrence of the weekday the date is (first to fourth, then
   * last), each indexed by Calendar.DAY_OF_WEEK minus one, so Sunday is column 0.
   */
  val summaries: List<Array<String>> = listOf<Array<String>>(
    context.resources.getStringArray(R.array.recurring_event_monthly_summary_first),
    context.resources.getStringArray(R.array.recurring_event_monthly_summary_second),
    context.resources.getStringArray(R.array.recurring_event_monthly_summary_third),
    context.resources.getStringArray(R.array.recurring_event_monthly_summary_fourth),
    context.resources.getStringArray(R.array.recurring_event_monthly_summary_last)
  )

  private fun dailySummary(recurrence: Recurrence): String {
    val result = StringBuilder()

    // every picks the plural form and is also the formatted number; every!! throws if the
    // recurrence has no interval.
    result.append(
      context.resources.getQuantityString(
        R.plurals.recurring_events_label_every_day,
        recurrence.every!!,
        recurrence.every
      )
    )

    val endText = recurencyEndingText(recurrence)
    if (endText != null) {
      result.append(", ")
      result.append(endText)
    }

    return result.toString()
  }

  private fun monthlyDayOfMonthSummary(startDate: Long, recurrence: Recurrence): String {
    val result = StringBuilder()

    result.append(
      context.resources.getQuantityString(
        R.plurals.recurring_events_label_every_month,
        recurrence.every!!,
        recurrence.every
      )
    )
    result.append(" (")
    result.append(createDayOfMonthSummary(startDate))
    result.append(")")

    val endText = recurencyEndingText(recurrence)
    if (endText != null) {
      result.append(", ")
      result.append(endText)
    }

    return result.toString()
  }

  private fun monthlyDayOfWeekMonthSummary(startDate: Long, recurrence: Recurrence): String {
    val result = StringBuilder()

    result.append(
      context.resources.getQuantityString(
        R.plurals.recurring_events_label_every_month,
        recurrence.every!!,
        recurrence.every
      )
    )
    result.append(" (")
    result.append(createWeekdayOfMonthSummary(startDate))
    result.append(")")

    val endText = recurencyEndingText(recurrence)
    if (endText != null) {
      result.append(", ")
      result.append(endText)
    }

    return result.toString()
  }

  /**
   * endsAfter wins when both ending fields are set; null when neither is, so callers skip the
   * comma.
   */
  private fun recurencyEndingText(recurrence: Recurrence): String? {
    recurrence.endsAfter?.let {
      return context.resources.getQuantityString(
        R.plurals.recurring_events_label_times,
        it,
        it
      )
    }

    recurrence.endsOn?.let {
      return context.getString(
        R.string.recurring_events_repeating_label_until_date,
        TimeFormatUtils.FULL_DATE_FORMAT.format(it)
      )
    }

    return null
  }

  private fun weeklySummary(recurrence: Recurrence): String {
    val result = StringBuilder()

    val daysOfWeek = recurrence.daysOfWeek
    // Stored days pass through TimeFormatUtils.nextDayOfWeek, and the results are matched below
    // against Calendar weekday numbers 1 to 7.
    val shiftedDaysList = ArrayList<Int>()
    for (day in daysOfWeek) {
      shiftedDaysList.add(TimeFormatUtils.nextDayOfWeek(day))
    }

    result.append(
      context.resources.getQuantityString(
        R.plurals.recurring_events_label_every_week,
        recurrence.every!!,
        recurrence.every
      )
    )
    result.append(" (")
    val dfs = DateFormatSymbols.getInstance()
    // shortWeekdays leaves index 0 empty, so dropping empties puts Sunday at 0 and index + 1
    // equals the Calendar number; a shifted value of 2 keeps Monday. Names come out in week order,
    // each at most once.
    val dayOfWeekNames = dfs.shortWeekdays.filter { it.isNotEmpty() }
    result.append(TextUtils.join(", ", dayOfWeekNames.filterIndexed { index, _ ->
      shiftedDaysList.contains(index + 1)
    }))
    result.append(")")

    val endText = recurencyEndingText(recurrence)
    if (endText != null) {
      result.append(", ")
      result.append(endText)
    }

    return result.toString()
  }

  private fun yearlySummary(recurrence: Recurrence): String {
    val result = StringBuilder()

    result.append(
      context.resources.getQuantityString(
        R.plurals.recurring_events_label_every_year,
        recurrence.every!!,
        recurrence.every
      )
    )

    val endText = recurencyEndingText(recurrence)
    if (endText != null) {
      result.append(", ")
      result.append(endText)
    }

    return result.toString()
  }

  /**
   * Calendar.getInstance uses the default time zone, so this is the local day of startDate.
   */
  fun createDayOfMonthSummary(startDate: Long): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = startDate
    return context.getString(R.string.recurring_events_label_monthly_on_day, cal.get(Calendar.DAY_OF_MONTH))
  }

  fun createWeekdayOfMonthSummary(startDate: Long): String {
    val oneWeeklaterCalendar = Calendar.getInstance()
    // Example: a start on the 29th of a 31-day month lands in the next month a week later, so the
    // last row is used.
    oneWeeklaterCalendar.timeInMillis = startDate + 7 * 24 * 60 * 60 * 1000L

    val requestedCalendar = Calendar.getInstance()
    requestedCalendar.timeInMillis = startDate
    val dayOfWeek = requestedCalendar.get(Calendar.DAY_OF_WEEK)

    // A week later falls in another month, so this is the last such weekday of the month
    if (oneWeeklaterCalendar.get(Calendar.MONTH) != requestedCalendar.get(Calendar.MONTH)) {
      return summaries[summaries.size - 1][dayOfWeek - 1]
    }

    // Only 1 to 4 reach here: a fifth occurrence falls on day 29 or later, and a week after that
    // is always in the next month.
    val weekOfMonth = requestedCalendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)

    // The row comes from DAY_OF_WEEK_IN_MONTH, the occurrence of this weekday within the month.
    return summaries[weekOfMonth - 1][dayOfWeek - 1]
  }

  /**
   * Only the two monthly types use startDate; NONE and any other value return the NONE label.
   */
  fun fromRecurrency(startDate: Long, recurrence: Recurrence): String {
    when (recurrence.recurrencyType) {
      RecurrencyType.DAILY -> return dailySummary(recurrence)
      RecurrencyType.WEEKLY -> return weeklySummary(recurrence)
      RecurrencyType.MONTHLYONDAYOFMONTH -> return monthlyDayOfMonthSummary(startDate, recurrence)
      RecurrencyType.MONTHLYONDAYOFWEEK -> return monthlyDayOfWeekMonthSummary(startDate, recurrence)
      RecurrencyType.YEARLY -> return yearlySummary(recurrence)
      else -> return RecurrencyType.NONE.getString()
    }
  }


}
