/*
 * Reacts to app-bar scrolling on the main screen. It moves the shadow with the bar, hides or
 * toggles the FAB menu at the two ends of the scroll range, and shows the shadow only while the
 * bar is not fully collapsed.
 */
package com.cyvovel.ui.activity

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.ui.component.fabMenu.FabMenu
import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherView
import unnamed.MainScreenHost

internal class MainAppBarListener internal constructor(private val activity: MainActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val abShadow = activity.findCachedViewById(ViewIds.abShadow)!!
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, so the shadow follows the bar's bottom edge.
        abShadow.translationY = verticalOffset.toFloat()
        if (verticalOffset == 0) {
            // The current switcher item's type is used as an index into Section, and the section
            // name is the fragment tag. For example, type 0 gives the first section.
            val section = MainActivity.Section.values()[(activity.findCachedViewById(ViewIds.fragmentSwitcherView) as FragmentSwitcherView).currentItem.type]
            val fragment = activity.supportFragmentManager.findFragmentByTag(section.name)
            // At full expansion the FAB menu is hidden only while the visible host fragment
            // reports that it is loading.
            if (fragment is MainScreenHost && fragment.isLoading()) {
                (activity.findCachedViewById(ViewIds.fabMenu) as FabMenu).hide()
            }
        } else if (verticalOffset == -(activity.findCachedViewById(ViewIds.toolbar) as Toolbar).height) {
            (activity.findCachedViewById(ViewIds.fabMenu) as FabMenu).toggle()
        }
        // With a 56 px toolbar, an offset of -56 means fully collapsed, so the shadow is hidden;
        // any other offset shows it.
        if (MainActivity.isShadowVisible(activity)) {
            abShadow.setVisible(
                    verticalOffset != -(activity.findCachedViewById(ViewIds.toolbar) as Toolbar).height)
        }
    }
}
