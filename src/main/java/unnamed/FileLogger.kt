/*
 * Static helpers forward errors and exceptions to Logger and build the log file's path inside the
 * media cache directory.
 */
package unnamed

import timber.log.Timber

import android.content.Context

class FileLogger : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AbstractMethodError()
    }

    companion object {
        /** Logs a failure of tag's work with its message and the exception. */
        @JvmStatic
        fun logExceptionMessage(tag: String, message: String, e: Exception) = Logger.logException(e, "%s: %s", tag, message)

        @JvmStatic
        fun logError(tag: String, message: String) = Logger.logError(tag, message)

        @JvmStatic
        fun getLogFilePath(context: Context): String {
            // A cache directory of /data/cache gives /data/cache/log/log.txt. Nothing is created
            // on disk here.
            return MediaCacheUtils.getCacheDirPath(context) + "/log/log.txt"
        }
    }
}
