/*
 * Maps a selected switcher item to a main section by using its type as an index into the section
 * enum. It then forwards the selection and shows that section's fragment, in that order.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherItem
import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherView

class MainTabSwitchListener internal constructor(private val activity: MainActivity) : FragmentSwitcherView.Listener {
    override fun onItemSelected(item: FragmentSwitcherItem) {
        val section = MainActivity.Section.values()[item.type]
        activity.forwardSwitcherSelection(item, section)
        activity.forwardShowFragment(section)
    }
}
