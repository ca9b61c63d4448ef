package unnamed

import io.reactivex.disposables.CompositeDisposable

internal object DefaultInstanceSupplier : () -> CompositeDisposable {

  /**
   * Returns a new CompositeDisposable on every call, never a shared one.
   */
  override fun invoke() = CompositeDisposable()
}
