/*
 * A tab listener that passes tab changes to the activity's presenter and turns a reselect of the
 * page-info tab into a share. TabLayout reports onTabUnselected before onTabSelected, so
 * previousTabPosition holds the old position by the time showTab reads it.
 */
package com.cyvovel.component.pages.activities

import android.support.design.widget.TabLayout
import unnamed.FragmentType
import unnamed.PageInfoFragment

class TabSelectedListener(private val activity: PageActivity) : TabLayout.OnTabSelectedListener {

    private var previousTabPosition = 0

    override fun onTabReselected(tab: TabLayout.Tab) {

        // Fragments are found by the name of the FragmentType at the tab's position, so they must
        // be added with that tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag(FragmentType.values()[tab.position].name)

        if (fragment is PageInfoFragment) {

            fragment.sharePage()
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

        previousTabPosition = tab.position
    }

    override fun onTabSelected(tab: TabLayout.Tab) {

        activity.presenter
            ?.showTab(
                previousTabPosition,
                tab.position,
                tab.tag as FragmentType
            )

    }

}
