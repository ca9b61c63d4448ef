/*
 * Supplies one fragment per forwarding tab to a view pager, taking page count and order straight
 * from the ForwardingTab enum, so both always agree. Each page is a selection list: chats in
 * selection mode, contacts and groups in multi-selection mode.
 */
package com.cyvovel.ui.activity

import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.ui.fragment.ContactsFragment
import com.cyvovel.ui.fragment.base.BaseChatThreadsFragment

class ForwardingPagerAdapter(private val activity: ForwardingActivity, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return ForwardingActivity.ForwardingTab.values().size
    }

    override fun getItem(i: Int): Fragment? {
        // The when covers every tab value, so a new tab fails to compile until it gets a page
        // here; i must be below getCount.
        return when (ForwardingActivity.ForwardingTab.values()[i]) {
            ForwardingActivity.ForwardingTab.CHATS -> BaseChatThreadsFragment.newInstance(BaseChatThreadsFragment.FragmentType.SELECTION)
            ForwardingActivity.ForwardingTab.CONTACTS -> ContactsFragment.newInstance(ContactsFragment.Mode.MULTI_SELECTION)
            ForwardingActivity.ForwardingTab.GROUPS -> {
                val builder = CommunitiesFragment.Builder()
                builder.setMode(CommunitiesFragment.Mode.MULTI_SELECTION)
                // Groups the user is not allowed to chat in are left out of the list.
                builder.setHideGroupsDisallowedToChat(true)
                builder.build()
            }
        }
    }
}
