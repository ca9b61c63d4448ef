package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RxErrorLogger : Consumer<Throwable> {
  /**
   * Single shared handler; every error is passed on to Timber.b.
   */
  override fun accept(err: Throwable?) {
    Timber.e(err)
  }
}
