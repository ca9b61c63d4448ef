package mewe.emoji.base

import unnamed.Emitter
import unnamed.ObservableSource

internal class ChangeSource<T>(val viewModel: ViewModel, val propertyId: Int, val block: () -> T) : ObservableSource<T> {

    override fun subscribe(emmiter: Emitter<T>) {
        val observer = EmitterChangeCallback<T>(this@ChangeSource, emmiter)
        // Subscribers get the current value at once, before any change arrives.
        emmiter.onNext(block())
        viewModel.addOnPropertyChangedCallback(observer)
        // Cancelling the subscription unregisters the callback from the view model.
        emmiter.setCancellable(ObserverDisposable(this@ChangeSource, observer))
    }
}
