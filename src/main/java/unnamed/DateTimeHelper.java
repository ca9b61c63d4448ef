/*
 * Turns times into display text; relative labels are delegated to TimeFormatUtils.
 */
package unnamed;

import java.util.Locale;

/** Time texts: "time ago" labels and playback positions. */
public final class DateTimeHelper {
    private DateTimeHelper() {
    }

    public static String formatTimeAgo(long timestampInSeconds, String nowString) {
        return TimeFormatUtils.formatTimeAgo(timestampInSeconds, nowString);
    }

    /** 65000 ms gives "1:05", 3725000 ms gives "1:02:05". */
    public static String milliSecondsToTime(long milliseconds) {
        // Negative input counts as zero, so -500 ms gives "0:00"; hours never wrap, so 90000000 ms
        // gives "25:00:00".
        long totalSeconds = Math.max(0, milliseconds) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        // Locale.US keeps the digits ASCII whatever the device language.
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
