package unnamed

import timber.log.Timber

internal object ErrorLogger3 : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        // Every throwable goes to Timber.b, and none is rethrown.
        Timber.e(it)
    }
}
