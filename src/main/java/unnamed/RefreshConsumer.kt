/*
 * Shows progress on the owner's activity as soon as the subscription's Disposable is received.
 */
package unnamed

import io.reactivex.disposables.Disposable

internal class RefreshConsumer<T>(private val owner: PostViewBinder) : ValueConsumer<Disposable> {

    override fun accept(disposable: Disposable) {
        owner.activity.showProgressSafely()
    }
}
