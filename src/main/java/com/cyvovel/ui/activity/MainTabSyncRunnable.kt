/*
 * A Runnable that reads the switcher's current item and passes it, together with the Section at
 * that item's type index, to MainActivity.forwardSwitcherSelection.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ViewIds
import com.cyvovel.ui.activity.MainActivity.Section
import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherView

internal class MainTabSyncRunnable(private val activity: MainActivity) : Runnable {
  override fun run() {
    val selected = (activity.findCachedViewById(ViewIds.fragmentSwitcherView) as FragmentSwitcherView).currentItem
    // The view is looked up twice and both lookups give the current item. The type must be a valid
    // Section index, or this line throws.
    MainActivity.forwardSwitcherSelection(activity, (activity.findCachedViewById(ViewIds.fragmentSwitcherView) as FragmentSwitcherView).currentItem, Section.values()[selected.type])
  }
}
