package com.cyvovel.component.eventCreation.view

import android.support.v4.view.ViewPager

class EventPagerChangeListener constructor(private val activity: EventCreationActivity) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Position is ignored; every call refreshes the profile avatar with true.
     */
    override fun onPageSelected(position: Int) {
        activity.updateProfileAvatar(true)
    }
}
