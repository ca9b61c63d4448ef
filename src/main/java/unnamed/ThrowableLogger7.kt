package unnamed

import timber.log.Timber

internal object ThrowableLogger7 : Function1<Throwable, Unit> {
    /**
     * Passes every throwable to Timber.e.
     */
    public override fun invoke(throwable: Throwable) = Timber.e(throwable)
}
