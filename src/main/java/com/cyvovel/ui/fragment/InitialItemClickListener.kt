/*
 * A click on the item selects it on the owning fragment by its id.
 */
package com.cyvovel.ui.fragment

import android.view.View
import com.cyvovel.model.entity.initialization.CommonInitialItem

class InitialItemClickListener(private val owner: InitialItemsSettingsFragment, private val item: CommonInitialItem) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.selectItem(item.id)
    }
}
