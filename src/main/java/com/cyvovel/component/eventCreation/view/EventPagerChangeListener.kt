package com.cyvovel.component.eventCreation.view

import android.support.v4.view.ViewPager

class EventPagerChangeListener constructor(private val activity: EventCreationActivity) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Position is ignored; any page change marks the event as having a chosen image.
     */
    override fun onPageSelected(position: Int) {
        activity.hasImage = true
    }
}
