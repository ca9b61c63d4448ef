/*
 * Static helpers for showing timestamps, durations and calendar days. The three shared
 * SimpleDateFormat constants are built once with the default locale, and the two relative-date
 * formatters use them while holding LOCK. The get*Format methods instead return a new formatter
 * per call. Other helpers step through Calendar weekday numbers, give month lengths, fill Calendar
 * fields and split durations into units.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatUtils {

    /**
     * The locale is read once when the class loads, so later locale changes do not reach these
     * three formatters.
     */
    public static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("LLL d", Locale.getDefault());
    private static final SimpleDateFormat MONTH_DAY_YEAR_FORMAT = new SimpleDateFormat("LLL d, y", Locale.getDefault());
    public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    /**
     * Lock held while formatting with the shared {@link SimpleDateFormat} instances,
     * which are not thread safe.
     */
    public static final Object LOCK = new Object();

    public static String formatDateOrToday(long timestampInSeconds, String todayString) {
        synchronized (LOCK) {
            long timestampInMillis = timestampInSeconds * 1000L;
            long cutoffMillisAgo = System.currentTimeMillis() - (30 * DateUtils.DAY_IN_MILLIS);

            // Today is checked first; otherwise anything newer than 30 days ago, future times
            // included, omits the year, and older dates show it.
            if (DateUtils.isToday(timestampInMillis)) {
                return todayString;
            } else {
                SimpleDateFormat format = timestampInMillis > cutoffMillisAgo ? MONTH_DAY_FORMAT : MONTH_DAY_YEAR_FORMAT;
                return format.format(new Date(timestampInMillis));
            }
        }
    }

    public static String formatTimeAgo(long timestampInSeconds, String nowString) {
        synchronized (LOCK) {
            long timestampInMillis = timestampInSeconds * 1000L;
            long nowInMillis = System.currentTimeMillis();
            long cutoffMillisAgo = nowInMillis - (30 * DateUtils.DAY_IN_MILLIS);

            // Covers the last 24 hours and any future time; a difference under a minute, which
            // includes every future time since it is then negative, returns nowString.
            if (timestampInMillis > nowInMillis - DateUtils.DAY_IN_MILLIS) {
                if (nowInMillis - timestampInMillis < DateUtils.MINUTE_IN_MILLIS) {
                    return nowString;
                } else {
                    // Minute resolution means the span is reported in minutes or coarser units.
                    return DateUtils.getRelativeTimeSpanString(timestampInMillis, nowInMillis, DateUtils.MINUTE_IN_MILLIS).toString();
                }
            } else {
                SimpleDateFormat format = timestampInMillis > cutoffMillisAgo ? MONTH_DAY_FORMAT : MONTH_DAY_YEAR_FORMAT;
                return format.format(new Date(timestampInMillis));
            }
        }
    }

    public static int previousDayOfWeek(int currDay) {
        // Sunday needs its own case because (1 + 6) % 7 is 0, which is not a Calendar day number.
        return (currDay == Calendar.SUNDAY) ? Calendar.SATURDAY : (currDay + 6) % 7; // sun(1)->sat(7), sat(7)->fri(6)
    }

    public static int nextDayOfWeek(int currDay) {
        // Friday needs its own case because (6 + 1) % 7 would give 0 instead of Saturday's 7.
        return (currDay == Calendar.FRIDAY) ? Calendar.SATURDAY : (currDay + 1) % 7; // sun(1)->mon(2), fri(6)->sat(7), sat(7)->sun(1)
    }

    public static long getTimeZoneOffsetNow() {
        int offset = TimeZone.getDefault().getRawOffset();
        // Adds the zone's raw offset, which leaves out daylight saving, and subtracts one hour
        // (3,600,000 ms) from the current time.
        return System.currentTimeMillis() + offset - 3600000L;
    }

    public static int daysInMonth(int month) {
        // Months are Calendar's zero-based constants; February always gets 29 whatever the year,
        // and any unknown value falls to 31.
        switch (month) {
            case Calendar.JANUARY:
                return 31;
            case Calendar.FEBRUARY:
                return 29;
            case Calendar.MARCH:
                return 31;
            case Calendar.APRIL:
                return 30;
            case Calendar.MAY:
                return 31;
            case Calendar.JUNE:
                return 30;
            case Calendar.JULY:
                return 31;
            case Calendar.AUGUST:
                return 31;
            case Calendar.SEPTEMBER:
                return 30;
            case Calendar.OCTOBER:
                return 31;
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.DECEMBER:
                return 31;
            default:
                return 31;
        }
    }

    /**
     * Each of these calls builds a new formatter that no other caller shares, so LOCK is not
     * involved.
     */
    public static SimpleDateFormat getDayFormat() {
        return new SimpleDateFormat("dd", Locale.getDefault());
    }

    public static SimpleDateFormat getMonthFormat() {
        return new SimpleDateFormat("MMM", Locale.getDefault());
    }

    public static SimpleDateFormat getDateTimeFormat(Context context) {
        boolean is24HrFormat = DateFormat.is24HourFormat(context);
        return is24HrFormat
                ? new SimpleDateFormat("MMMM dd, yyyy 'at' HH:mm", Locale.getDefault())
                : new SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm a", Locale.getDefault());
    }

    public static SimpleDateFormat getMonthDayTimeFormat(Context context) {
        boolean is24HrFormat = DateFormat.is24HourFormat(context);
        return is24HrFormat
                ? new SimpleDateFormat("MMM dd 'at' HH:mm", Locale.getDefault())
                : new SimpleDateFormat("MMM dd 'at' hh:mm a", Locale.getDefault());
    }

    public static SimpleDateFormat getTimeFormat(Context context) {
        boolean is24HrFormat = DateFormat.is24HourFormat(context);
        return is24HrFormat ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : new SimpleDateFormat("hh:mm a", Locale.getDefault());
    }

    /**
     * Fixed to UTC, so the day shown does not depend on the device zone.
     */
    public static SimpleDateFormat getUtcMonthDayFormat() {
        SimpleDateFormat utcFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat;
    }

    public static SimpleDateFormat getUtcDateFormat() {
        SimpleDateFormat utcFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat;
    }

    /**
     * Month uses Calendar's zero-based numbering and DATE is the day of month; other fields, such
     * as the time, stay as they were.
     */
    public static void setDate(Calendar calendar, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
    }

    public static void setTime(Calendar calendar, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
    }

    /**
     * Compares with the current time in the default zone by both year and day of year, so the same
     * day number in different years does not match.
     */
    public static boolean isSameDay(long some) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(System.currentTimeMillis());
        cal2.setTimeInMillis(some);
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static String formatDuration(long millis) {
        // Splits into whole hours, minutes and seconds: 3,725,000 ms gives 1:02:05, while 65,000
        // ms gives 01:05 because the hour part is dropped when zero.
        int hours = (int) (millis / 3600000L);
        long minuteMillis = millis % 3600000L;
        // The cast applies before the division; minuteMillis is under one hour, so it fits in an
        // int.
        int minutes = (int) minuteMillis / 60000;
        long secondMillis = minuteMillis % 60000L;
        int seconds = (int) secondMillis / 1000;
        String hh = hours > 0 ? String.valueOf(hours) + ":" : "";
        String ss = (seconds < 10 ? "0" : "") + String.valueOf(seconds);
        String mm = (minutes < 10 ? "0" : "") + String.valueOf(minutes);
        return hh + mm + ":" + ss;
    }

    /**
     * Formats number of seconds to {@code Hh Mm} or {@code Mm Ss} or {@code Ss}
     * Lowest unit always displays regardless if zero or not
     * Higher order units never display if zero
     */
    public static String formatSeconds(int seconds) {
        synchronized (LOCK) {
            if (seconds == 0) {
                return "0s"; // edge case short-circuit
            } else {
                // For example, 3725 s gives 1h 2m with seconds dropped, 125 s gives 2m 5s, and 45
                // s gives 45s.
                int hValue = seconds / 3600;
                int mValue = (seconds % 3600) / 60;
                int sValue = seconds % 60;
                return hValue > 0
                        ? String.format(Locale.US, "%dh %dm", hValue, mValue)
                        : mValue > 0
                        ? String.format(Locale.US, "%dm %ds", mValue, sValue)
                        : String.format(Locale.US, "%ds", sValue);
            }
        }
    }
}
