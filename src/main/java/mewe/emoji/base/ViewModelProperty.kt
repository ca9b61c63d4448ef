/*
 * Delegated property that reports changes to a view model under one property id, while
 * shouldValueChange decides whether an assignment is stored.
 */
package mewe.emoji.base

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewModelProperty<T> internal constructor(
        private val viewModel: ViewModel,
        private val shouldValueChange: (T, T) -> Boolean,
        private val propertyId: Int,
        private val onValueChange: (T) -> Unit,
        initialValue: T
) : ObservableProperty<T>(initialValue) {

    /**
     * Reached only after beforeChange accepts the value. Notification and onValueChange happen
     * only if the values differ by equals, so setting 3 over 3 does neither.
     */
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) {
            viewModel.notifyPropertyChanged(
                    propertyId
            )
            onValueChange(newValue)
        }
    }

    /**
     * If shouldValueChange rejects the new value, the old value is kept, but a notification is
     * still sent.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        val valueChanged = shouldValueChange(oldValue, newValue)
        if (!valueChanged) {
            viewModel.notifyPropertyChanged(
                    propertyId
            )
        }
        return valueChanged
    }
}
