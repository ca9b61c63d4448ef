package mewe.emoji.picker

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import mewe.emoji.base.ViewModel

/**
 * Like NotifyPropertyChanged, but onAssign also runs on every assignment, equal value or not,
 * before the change check.
 */
class NotifyOptionalChanged<T>(
    private var value: T,
    private val propertyId: Int,
    private val onValueChange: (T) -> Unit,
    private val onAssign: (T) -> Unit
) : ReadWriteProperty<ViewModel, T> {

    override fun getValue(thisRef: ViewModel, property: KProperty<*>): T = value

    override fun setValue(thisRef: ViewModel, property: KProperty<*>, value: T) {
        onAssign(value)
        if (this.value == value) return
        this.value = value
        thisRef.notifyPropertyChanged(propertyId)
        onValueChange(value)
    }
}
