/*
 * Function object that logs each throwable it receives as an error through Timber.
 */
package unnamed

import timber.log.Timber

internal object ThrowableLogger4 : (Throwable) -> Unit {

	override fun invoke(it: Throwable) {
		Timber.e(it)
	}
}
