/*
 * Any checked-state change, checking or unchecking alike, selects this listener's item on the
 * owning fragment by id.
 */
package com.cyvovel.ui.fragment

import android.widget.CompoundButton
import com.cyvovel.model.entity.initialization.CommonInitialItem

class InitialItemCheckedListener(private val owner: InitialItemsSettingsFragment, private val item: CommonInitialItem) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        owner.selectItem(item.id)
    }
}
