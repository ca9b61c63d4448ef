/*
 * Keeps the forwarding screen's search menu item in step with the pager, showing it with a
 * contacts hint only on the contacts tab and hiding it on every other tab.
 */
package com.cyvovel.ui.activity

import android.support.v4.view.ViewPager

import com.cyvovel.pro.R

class ForwardingPageChangeListener(private val activity: ForwardingActivity) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(i: Int) {
        // The page index is read as a tab ordinal, so it must match the adapter's page order.
        if (ForwardingActivity.ForwardingTab.values()[i] == ForwardingActivity.ForwardingTab.CONTACTS) {
            activity.searchItem?.isVisible = true
            activity.searchView?.queryHint = activity.getString(R.string.contacts_search_contacts)
        } else {
            activity.searchItem?.isVisible = false
        }
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

    }

    override fun onPageScrollStateChanged(i: Int) {

    }
}
