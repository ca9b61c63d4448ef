/*
 * Supplier that returns a new, empty CompositeDisposable on each call, so no two callers share one
 * container. INSTANCE is shared.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

private class FreshInstanceFactory : () -> CompositeDisposable {

    override fun invoke() = CompositeDisposable()

    companion object {
        val INSTANCE = FreshInstanceFactory()
    }
}
