package mewe.emoji.base

import unnamed.Disposable2

internal class ObserverDisposable<T>(private val source: ChangeSource<T>,
                                     private val observer: EmitterChangeCallback<T>) : Disposable2 {

    /**
     * Removing the callback stops further emissions for this subscription.
     */
    override fun cancel() {
        source.viewModel.removeOnPropertyChangedCallback(observer)
    }
}
