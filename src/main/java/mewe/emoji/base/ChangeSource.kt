/*
 * Rx source that emits block's current value as soon as it is subscribed to. It then emits it
 * again each time viewModel reports propertyId, and it unregisters its callback when the
 * subscription is cancelled.
 */
package mewe.emoji.base

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ChangeSource<T : Any>(val viewModel: ViewModel, val propertyId: Int, val block: () -> T) : ObservableOnSubscribe<T> {

    override fun subscribe(emmiter: ObservableEmitter<T>) {
        val observer = EmitterChangeCallback<T>(this@ChangeSource, emmiter)
        emmiter.onNext(block())
        viewModel.addOnPropertyChangedCallback(observer)
        emmiter.setCancellable(ObserverDisposable(this@ChangeSource, observer))
    }
}
