package com.cyvovel.model.entity.events

import com.cyvovel.application.App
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

  /**
   * Each text matches its constant's name apart from case, so fromString can map it back.
   */
  fun toJsonString(): String = when(this) {
    DAILY -> "Daily"
    WEEKLY -> "Weekly"
    MONTHLYONDAYOFMONTH -> "MonthlyOnDayOfMonth"
    MONTHLYONDAYOFWEEK -> "MonthlyOnDayOfWeek"
    YEARLY -> "Yearly"
    NONE -> ""
  }
  /**
   * Both monthly variants share one label; the monthly detail is added elsewhere.
   */
  fun getString(): String = when(this) {
    DAILY -> App.context.getString(R.string.recurring_events_repeating_label_daily)
    WEEKLY -> App.context.getString(R.string.recurring_events_repeating_label_weekly)
    MONTHLYONDAYOFMONTH -> App.context.getString(R.string.recurring_events_repeating_label_monthly)
    MONTHLYONDAYOFWEEK -> App.context.getString(R.string.recurring_events_repeating_label_monthly)
    YEARLY -> App.context.getString(R.string.recurring_events_repeating_label_yearly)
    NONE -> App.context.getString(R.string.recurring_events_label_none)
  }
  companion object {
    /**
     * Matches enum names after defaultToUpperCase; any failure is logged and yields null instead
     * of throwing.
     */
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
