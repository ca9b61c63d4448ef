package unnamed

import timber.log.Timber

import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Logs and swallows the error; nothing is rethrown or shown.
        Timber.e(t)
    }
}
