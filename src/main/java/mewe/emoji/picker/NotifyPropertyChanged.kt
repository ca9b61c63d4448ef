package mewe.emoji.picker

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import mewe.emoji.base.ViewModel

/**
 * View-model property that notifies its binding id, then calls onValueChange, whenever an
 * assignment changes the value (by equals).
 */
class NotifyPropertyChanged<T>(
    private var value: T,
    private val propertyId: Int,
    private val onValueChange: (T) -> Unit = {}
) : ReadWriteProperty<ViewModel, T> {

    override fun getValue(thisRef: ViewModel, property: KProperty<*>): T = value

    override fun setValue(thisRef: ViewModel, property: KProperty<*>, value: T) {
        if (this.value == value) return
        this.value = value
        thisRef.notifyPropertyChanged(propertyId)
        onValueChange(value)
    }
}
