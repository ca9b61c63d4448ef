/*
 * Function object whose every call returns a fresh, empty CompositeDisposable.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {

	override fun invoke(): CompositeDisposable = CompositeDisposable()
}
