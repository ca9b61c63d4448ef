package unnamed

import unnamed.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {

	/**
	 * Each call returns a new CompositeDisposable, never a shared instance.
	 */
	override fun invoke(): CompositeDisposable = CompositeDisposable()
}
