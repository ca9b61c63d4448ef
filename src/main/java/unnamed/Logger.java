/*
 * Every level method funnels into write. write always logs through Timber and, when any LogTree is
 * planted, also calls the matching method on one shared object, chosen by priority and by whether
 * a message or a throwable is present. The many aliases differ only in level, and the
 * throwable-only aliases drop a null throwable. LogTree subclasses need only implement
 * logUnsupported; the other methods format their message and route it there.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * App logging facade: every entry goes to Timber's planted trees and to the LogTrees in trees.
 */
public final class Logger {
    /** LogTrees that receive every entry besides Timber, in planting order. */
    public static final List<LogTree> trees = new CopyOnWriteArrayList<>();
    /**
     * write sends LogTree entries to this one object rather than walking trees, except debug
     * throwables.
     */
    private static final LogTree all = new ForwardingLogTree();

    private Logger() {
    }

    /**
     * Overloads route by type: a Timber.Tree goes to Timber, a LogTree into trees.
     */
    public static void plant(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static void plant(LogTree tree) {
        trees.add(tree);
    }

    /**
     * Timber always receives the entry; the LogTree path runs only when at least one LogTree is
     * planted.
     */
    private static void write(int priority, Throwable t, String message, Object... args) {
        Timber.log(priority, t, message, args);
        if (trees.isEmpty()) {
            return;
        }
        // Priorities are Android Log levels, so ERROR and ASSERT both count as errors. A null
        // message picks the throwable-only variant.
        if (priority >= Log.ERROR) {
            if (message == null) all.logError(t); else all.logErrorWithThrowable(t, message, args);
        } else if (priority == Log.WARN) {
            if (message == null) all.logWarning(t); else all.logWarningWithThrowable(t, message, args);
        } else if (priority == Log.INFO) {
            all.logInfo(message, args);
        } else if (priority == Log.DEBUG) {
            // A debug throwable has no LogTree method, so it goes straight to each tree's
            // logUnsupported with no message or tag.
            if (t == null) all.logDebug(message, args); else for (LogTree tree : trees) tree.logUnsupported(Log.DEBUG, null, null, t);
        } else {
            // Anything below DEBUG is treated as verbose.
            all.logVerbose(message, args);
        }
    }

    // Messages.
    public static void log(String message, Object... args) { write(Log.DEBUG, null, message, args); }
    public static void debug(String message, Object... args) { write(Log.DEBUG, null, message, args); }
    public static void d(String message, Object... args) { write(Log.DEBUG, null, message, args); }
    public static void info(String message, Object... args) { write(Log.INFO, null, message, args); }
    public static void logMessage(String message, Object... args) { write(Log.INFO, null, message, args); }
    public static void warn(String message, Object... args) { write(Log.WARN, null, message, args); }
    public static void warning(String message, Object... args) { write(Log.WARN, null, message, args); }
    public static void error(String message, Object... args) { write(Log.ERROR, null, message, args); }
    public static void e(String message, Object... args) { write(Log.ERROR, null, message, args); }

    /** A tag and a message, logged as an error under that tag. */
    public static void logError(String tag, String message) { Timber.tag(tag); write(Log.ERROR, null, message); }
    /**
     * Timber applies the tag to its next entry only, which is this one. LogTrees receive no tag.
     */
    public static void logExceptionMessage(String tag, String message) { Timber.tag(tag); write(Log.ERROR, null, message); }

    // Throwables; a null throwable logs nothing.
    public static void d(Throwable t) { if (t != null) write(Log.DEBUG, t, null); }
    /**
     * log(Throwable) is WARN, unlike the message form log(String), which is DEBUG.
     */
    public static void log(Throwable t) { if (t != null) write(Log.WARN, t, null); }
    public static void warn(Throwable t) { if (t != null) write(Log.WARN, t, null); }
    /**
     * The forms with a message log even a null throwable. A null message here still takes the
     * throwable-only path in write.
     */
    public static void warn(Throwable t, String message, Object... args) { write(Log.WARN, t, message, args); }
    /**
     * Every throwable-only name from here down logs at ERROR.
     */
    public static void logError(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void logError(Throwable t, String message, Object... args) { write(Log.ERROR, t, message, args); }
    public static void error(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void error(Throwable t, String message, Object... args) { write(Log.ERROR, t, message, args); }
    public static void e(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void e(Throwable t, String message, Object... args) { write(Log.ERROR, t, message, args); }
    public static void logException(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void logException(Throwable t, String message, Object... args) { write(Log.ERROR, t, message, args); }
    public static void logThrowable(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void exception(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void report(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void reportError(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void b(Throwable t) { if (t != null) write(Log.ERROR, t, null); }
    public static void LogTree(Throwable t) { if (t != null) write(Log.ERROR, t, null); }

    /**
     * A receiver of log entries. Each method formats its message and hands it to logUnsupported
     * unless a subclass overrides it.
     */
    public abstract static class LogTree {
        /**
         * With no args or a null message the text is used as is, so a "%" in a plain message is
         * left alone. Otherwise String.format applies: ("%d new", 3) gives "3 new".
         */
        private static String format(String message, Object... args) {
            return message == null || args == null || args.length == 0 ? message : String.format(message, args);
        }

        /**
         * Every default passes a null tag.
         */
        public void logVerbose(String message, Object... args) { logUnsupported(Log.VERBOSE, format(message, args), null, null); }
        public void logDebug(String message, Object... args) { logUnsupported(Log.DEBUG, format(message, args), null, null); }
        public void logInfo(String message, Object... args) { logUnsupported(Log.INFO, format(message, args), null, null); }
        public void logWarningWithThrowable(Throwable t, String message, Object... args) { logUnsupported(Log.WARN, format(message, args), null, t); }
        public void logErrorWithThrowable(Throwable t, String message, Object... args) { logUnsupported(Log.ERROR, format(message, args), null, t); }
        public void logWarning(Throwable t) { logUnsupported(Log.WARN, null, null, t); }
        public void logError(Throwable t) { logUnsupported(Log.ERROR, null, null, t); }

        /**
         * The one method a subclass must supply; by default it receives the level, the formatted
         * message and the throwable.
         */
        protected abstract void logUnsupported(int priority, String message, String tag, Throwable t);
    }
}
