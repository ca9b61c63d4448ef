package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Stateless singleton that hands every throwable it receives to Timber.e.
 */
internal object ThrowableLogger3 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
