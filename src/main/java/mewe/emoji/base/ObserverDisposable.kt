/*
 * Cancellation hook that unregisters the callback from the source's view model, so the stream
 * stops reacting to property changes.
 */
package mewe.emoji.base

import io.reactivex.functions.Cancellable

internal class ObserverDisposable<T : Any>(private val source: ChangeSource<T>,
                                     private val observer: EmitterChangeCallback<T>) : Cancellable {

    override fun cancel() {
        source.viewModel.removeOnPropertyChangedCallback(observer)
    }
}
