package unnamed

import timber.log.Timber

import android.content.Context

class FileLogger : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AbstractMethodError()
    }

    companion object {
        @JvmStatic
        fun getLogFilePath(context: Context): String {
            // Always the same file: log/log.txt under the cache directory.
            return MediaCacheUtils.getCacheDirPath(context) + "/log/log.txt"
        }
    }
}
