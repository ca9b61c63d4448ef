/*
 * Lists the ways an event can repeat, each with its JSON spelling, a localized label read through
 * the application context, and a parser from text.
 */
package com.cyvovel.model.entity.events

import com.cyvovel.application.BaseApplication
import com.cyvovel.pro.R
import unnamed.Logger
import unnamed.defaultToUpperCase

enum class RecurrencyType{
  NONE,
  DAILY,
  WEEKLY,
  MONTHLYONDAYOFMONTH,
  MONTHLYONDAYOFWEEK,
  YEARLY;

  fun toJsonString(): String = when(this) {
    DAILY -> "Daily"
    WEEKLY -> "Weekly"
    MONTHLYONDAYOFMONTH -> "MonthlyOnDayOfMonth"
    MONTHLYONDAYOFWEEK -> "MonthlyOnDayOfWeek"
    YEARLY -> "Yearly"
    NONE -> ""
  }
  /**
   * Both monthly variants show the same label, so the label alone does not tell them apart.
   */
  fun getString(): String = when(this) {
    DAILY -> BaseApplication.context.getString(R.string.recurring_events_repeating_label_daily)
    WEEKLY -> BaseApplication.context.getString(R.string.recurring_events_repeating_label_weekly)
    MONTHLYONDAYOFMONTH -> BaseApplication.context.getString(R.string.recurring_events_repeating_label_monthly)
    MONTHLYONDAYOFWEEK -> BaseApplication.context.getString(R.string.recurring_events_repeating_label_monthly)
    YEARLY -> BaseApplication.context.getString(R.string.recurring_events_repeating_label_yearly)
    NONE -> BaseApplication.context.getString(R.string.recurring_events_label_none)
  }
  companion object {
    @JvmStatic
    fun fromString(data: String) : RecurrencyType? {
      return try {
        RecurrencyType.valueOf(data.defaultToUpperCase())
      } catch (e: Exception) {
        Logger.logException(e)
        null
      }
    }
  }

}
