package mewe.emoji.base

import android.databinding.Observable
import unnamed.Emitter

class EmitterChangeCallback<T> internal constructor(internal val source: ChangeSource<T>,
                               internal val emitter: Emitter<T>) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // The registry calls every callback for every property id, so only the watched id triggers
        // a fresh block() value.
        if (source.propertyId == propertyId) {
            emitter.onNext(source.block())
        }
    }
}
