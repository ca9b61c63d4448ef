/*
 * Filters the contacts list while a search query is typed on the forwarding screen.
 * onQueryTextChange reads the pager's current page and maps it to a ForwardingTab. Only on the
 * CONTACTS tab does it look up the page's fragment through PagerFragmentFinder and pass it the
 * text. Other tabs ignore the text.
 */
package com.cyvovel.ui.activity

import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.SearchView
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.NonSwipeAbleViewPager
import com.cyvovel.ui.fragment.ContactsFragment
import unnamed.PagerFragmentFinder

class ForwardingSearchListener(private val activity: ForwardingActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false lets SearchView run its default submit handling, so submitting adds no
        // filtering of its own.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The page index is used as a ForwardingTab ordinal, so the pager's pages must follow the
        // enum's order. An index past the last constant throws.
        val tab = ForwardingActivity.ForwardingTab.values()[activity.findViewById<NonSwipeAbleViewPager>(ViewIds.pager)!!.currentItem]

        if (tab == ForwardingActivity.ForwardingTab.CONTACTS) {
            val contactsFragment = PagerFragmentFinder.findFragment(activity,
                    activity.findViewById<NonSwipeAbleViewPager>(ViewIds.pager)!!,
                    (activity.findViewById<NonSwipeAbleViewPager>(ViewIds.pager)!!.adapter as FragmentPagerAdapter?)!!,
                    ForwardingActivity.ForwardingTab.CONTACTS.ordinal) as ContactsFragment
            contactsFragment.filterContacts(newText)
        }

        // True is returned on every tab, including the ones that ignore the text.
        return true
    }
}
