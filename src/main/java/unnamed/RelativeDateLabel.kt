/*
 * Builds a coarse label for an event date relative to a reference date, computed once at
 * construction. Both times are cut to the start of their day, then compared from year down to day.
 * The first level that differs decides the label.
 */
package unnamed

import android.content.Context
import com.cyvovel.pro.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RelativeDateLabel(private val eventDate: Long,
                        private val referenceDate: Long,
                        private val context: Context) {
    private val monthNameFormat = SimpleDateFormat("LLLL", Locale.getDefault())
    private val yearNameFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    /**
     * Runs buildLabel during construction. It must be declared after the two formats, or
     * buildLabel would see them still uninitialized.
     */
    val label = buildLabel()

    private fun buildLabel(): String {
        val referenceCalendar = getStartOfDay(referenceDate)
        val eventCalendar = getStartOfDay(eventDate)

        // Past means the event day falls strictly before the reference day; it only matters for
        // the yesterday or tomorrow check.
        val isPast = referenceCalendar.timeInMillis > eventCalendar.timeInMillis

        // A different year yields just the year number, whatever the month or day.
        if (eventCalendar.get(Calendar.YEAR) != referenceCalendar.get(Calendar.YEAR)) {
            return yearNameFormat.format(eventCalendar.time)
        }

        if (eventCalendar.get(Calendar.MONTH) != referenceCalendar.get(Calendar.MONTH)) {
            return monthNameFormat.format(eventCalendar.time)
        }

        // Same month but a different week of the month yields the this-month label, even for
        // adjacent days across a week boundary.
        if (eventCalendar.get(Calendar.WEEK_OF_MONTH) != referenceCalendar.get(Calendar.WEEK_OF_MONTH)) {
            return context.getString(R.string.common_date_this_month)
        }

        if (eventCalendar.get(Calendar.DAY_OF_MONTH) == referenceCalendar.get(Calendar.DAY_OF_MONTH)) {
            return context.getString(R.string.common_date_today)
        }

        // Looks one day back for past events and one day forward for future ones. Day-of-year is
        // safe to offset here because the year already matched.
        if (eventCalendar.get(Calendar.DAY_OF_YEAR) == referenceCalendar.get(Calendar.DAY_OF_YEAR) + (if (isPast) -1 else 1)) {
            return if (isPast)
                context.getString(R.string.common_date_yesterday)
            else
                context.getString(R.string.common_date_tomorrow)
        }

        // Any other day in the same week of the month.
        return context.getString(R.string.common_date_this_week)
    }


    /**
     * Uses the default time zone and clears hour, minute and second but not milliseconds; the
     * checks above read only calendar fields.
     */
    private fun getStartOfDay(time: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        return calendar
    }
}
