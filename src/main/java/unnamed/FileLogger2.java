/*
 * Writes error, debug and exception messages to logcat and also appends them, with a timestamp and
 * tag, to log/log.txt under the media cache directory. init must run first, because it sets the
 * static paths and the enabled flag that every other method reads. Until init runs, enabled is
 * false and nothing is logged. The state is static, so one configuration holds for the whole
 * process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@Deprecated
public class FileLogger2 {

    private static String logDirectory;
    private static String logFile;
    private static boolean enabled;

    public static void init(Context context, boolean loggerEnabled) {
        logDirectory = String.format("%s/log", MediaCacheUtils.getCacheDirPath(context));
        logFile = logDirectory + "/log.txt";
        enabled = loggerEnabled;
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
            // The format string ends in a newline and appendLine adds another, so each entry is
            // followed by an empty line.
            appendLine(String.format("%s TAG[%s] ERROR Message[%s]\n",
                    getTimestamp(), tag, message));
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
            appendLine(String.format("%s TAG[%s] DEBUG Message[%s]\n",
                    getTimestamp(), tag, message));
        }
    }

    private static String getTimestamp() {
        // hh is the 12-hour hour of day. A new SimpleDateFormat is built on each call, so no
        // formatter instance is shared between callers.
        String pattern = "dd/MM/yyyy hh:mm:ss.SSS";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return sdf.format(calendar.getTime());
    }

    public static void logException(String tag, Throwable exception) {
        // An empty message still produces an entry carrying the tag and the full stack trace.
        logExceptionMessage(tag, "", exception);
    }

    public static void logExceptionMessage(String tag, String message, Throwable exception) {
        if (enabled) {
            Log.e(tag, message, exception);
            appendLine(String.format("%s TAG[%s] Message[%s] Exception[%s]\n",
                    getTimestamp(), tag, message, getStackTrace(exception)));
        }
    }

    public static void deleteLog() {
        File file = new File(logFile);
        if (file.exists()) {
            file.delete();
        }
    }

    private static void appendLine(String message) {

        // Returns without writing when init has not run, since logDirectory is still null then.
        if (TextUtils.isEmpty(logDirectory)) {
            return;
        }

        File logDir = new File(logDirectory);
        // If creating the directory fails, the stack trace is only printed, and the later
        // FileWriter then fails with an IOException that is also only printed.
        if (!logDir.exists()) {
            try {
                logDir.mkdirs();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        File file = new File(logFile);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // try-with-resources closes the writer, which also flushes it, even when append throws.
        try {
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(file, true))) { // Append to the file
                buf.append(message);
                buf.newLine();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
