/*
 * Data-binding callback that feeds an Rx emitter. When the changed property id matches the
 * source's propertyId, it recomputes block and emits the result; it ignores every other id.
 */
package mewe.emoji.base

import android.databinding.Observable
import io.reactivex.ObservableEmitter

class EmitterChangeCallback<T : Any> internal constructor(internal val source: ChangeSource<T>,
                               internal val emitter: ObservableEmitter<T>) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (source.propertyId == propertyId) {
            emitter.onNext(source.block())
        }
    }
}
