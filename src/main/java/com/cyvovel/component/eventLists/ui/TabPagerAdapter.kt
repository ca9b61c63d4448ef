/*
 * Creates one EventListFragment per filtered tab, from the group, that tab's EventTab and the
 * picker flag.
 */
package com.cyvovel.component.eventLists.ui

import android.os.Parcelable
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.cyvovel.model.entity.group.Group
import unnamed.EventListFragment
import unnamed.EventTab

class TabPagerAdapter(
    private val activity: EventTabActivity,
    private val tabTypes: List<EventTab>,
    private val group: Group,
    private val pickerMode: Boolean,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int = tabTypes.size

    /**
     * A fresh fragment is created whenever the pager asks for this position.
     */
    override fun getItem(position: Int): EventListFragment = EventListFragment.newInstance(group, tabTypes[position], pickerMode)

    /**
     * Returning null means no fragment states are saved for the pager across recreation.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
