/*
 * Base view model that is also a data-binding Observable, keeping its listeners in a registry that
 * it creates on first registration. Delegates from observable and optionalObservable call
 * notifyPropertyChanged, which fans out to all registered callbacks. toObservable turns one
 * property id into an Rx stream through ChangeSource, which registers its own callback for each
 * subscriber.
 */
package mewe.emoji.base

import android.databinding.Observable
import android.databinding.PropertyChangeRegistry
import kotlin.properties.ReadWriteProperty
import io.reactivex.Observable as RxObservable

abstract class ViewModel : android.arch.lifecycle.ViewModel(), Observable {
    /**
     * Stays null until the first addOnPropertyChangedCallback; remove and notify return early
     * while it is null, so nothing is notified before any listener is added.
     */
    private @Transient var propertyRegistry: PropertyChangeRegistry? = null

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (propertyRegistry == null) return
        }
        propertyRegistry!!.remove(callback)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (propertyRegistry == null) {
                propertyRegistry = PropertyChangeRegistry()
            }
        }
        propertyRegistry!!.add(callback)
    }

    fun notifyPropertyChanged(propertyId: Int) {
        synchronized(this) {
            if (propertyRegistry == null) return
        }
        propertyRegistry!!.notifyCallbacks(this, propertyId, null)
    }

    /**
     * Uses AlwaysChanged, so every assignment is stored, and only a differing value triggers a
     * notification and onValueChange.
     */
    @Suppress("unused")
    fun <T> ViewModel.observable(
            initialValue: T,
            propertyId: Int,
            onValueChange: (T) -> Unit = DoNothing
    ): ReadWriteProperty<Any?, T> = optionalObservable(initialValue, propertyId, onValueChange, AlwaysChanged)

    @Suppress("unused")
    fun <T> ViewModel.optionalObservable(
            initialValue: T,
            propertyId: Int,
            onValueChange: (T) -> Unit,
            shouldValueChange: (T, T) -> Boolean
    ): ReadWriteProperty<Any?, T> = ViewModelProperty(
            this,
            shouldValueChange,
            propertyId,
            onValueChange,
            initialValue
    )

    /**
     * Each subscription adds its own callback and emits block's value immediately.
     */
    @Suppress("unused")
    fun <T : Any> ViewModel.toObservable(propertyId: Int, block: () -> T): RxObservable<T> = RxObservable.create(ChangeSource(this, propertyId, block))
}
