/*
 * Timber tree that forwards log lines above DEBUG to Crashlytics and reports them as non-fatal
 * exceptions.
 */
package unnamed

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    if (priority <= Log.DEBUG) {
      return
    }
    Crashlytics.log(priority, tag, message)
    // An ERROR without a throwable gets an exception built from its message, so it is still
    // reported; a real throwable is reported at any level above DEBUG.
    if (priority == Log.ERROR && t == null) {
      Crashlytics.logException(Exception(message))
    }
    if (t != null) {
      Crashlytics.logException(t)
    }
  }
}
