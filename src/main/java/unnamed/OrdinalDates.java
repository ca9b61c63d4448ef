/*
 * Helpers that build "May 3rd"-style labels and check a 1-based day and month against the current
 * date.
 */
package unnamed;

import android.text.format.DateFormat;

import java.util.Calendar;

public class OrdinalDates {
    public static String ordinalSuffix(int day) {
        // The teens come first, so 11, 12 and 13 give "th" rather than "st", "nd" and "rd".
        if (day >= 11 && day <= 13) {
            return "th";
        }

        // Only the last digit counts from here on: 21 gives "st", 22 gives "nd", 33 gives "rd".
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static boolean matchesToday(int day, int month) {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int todayMonth = calendar.get(Calendar.MONTH);

        // The month argument is 1-based while Calendar.MONTH is 0-based, hence the +1.
        return day == today && month == (todayMonth + 1);
    }

    public static CharSequence formatDate(int day, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month - 1);

        // The month name follows the locale; day 3 with month 5 gives "May 3rd".
        return DateFormat.format("MMM d", calendar) + ordinalSuffix(day);
    }
}
