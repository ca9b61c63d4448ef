/*
 * Shows the activity's progress indicator when it receives a subscription's Disposable. The
 * Disposable itself is ignored.
 */
package unnamed

import io.reactivex.disposables.Disposable

import io.reactivex.functions.Consumer

class ReloadConsumer(private val owner: PostViewBinder) :
  Consumer<Disposable> {
  override fun accept(disposable: Disposable) {
    owner.activity.showProgressSafely()
  }
}
