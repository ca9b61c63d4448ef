/*
 * Pages one FtueFragment per FtueType value, in enum order. The page count is the number of
 * values, and position n gets values()[n], so position 0 gets the first type.
 */
package com.cyvovel.ui.activity

import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class LandingPagerAdapter : FragmentPagerAdapter {

    override fun getCount(): Int {
        return LandingActivity.FtueType.values().size
    }

    override fun getItem(position: Int): Fragment? {
        return LandingActivity.FtueFragment.newInstance(LandingActivity.FtueType.values()[position])
    }

    private val activity: LandingActivity

    internal constructor(activity: LandingActivity, fm: FragmentManager) : super(fm) {
        this.activity = activity
    }
}
