package unnamed

import timber.log.Timber

/**
 * Passes each throwable to Timber.w, usable as a plain function.
 */
internal object ThrowableLogger6 : (Throwable) -> Unit {
	fun accept(throwable: Throwable) = Timber.w(throwable)
	override fun invoke(throwable: Throwable) = accept(throwable)
}
