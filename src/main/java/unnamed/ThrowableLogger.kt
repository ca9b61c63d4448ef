package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Single shared instance that passes every received throwable to Timber.e.
 */
internal object ThrowableLogger : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        Timber.e(value)
    }
}
