/*
 * Forwards the activity's forward messages to its selected items, using the API call that matches
 * the tab the pager shows. The contacts tab also passes whether the separate-chats radio button is
 * checked, and the call's result is returned as is.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatRadioButton

import com.cyvovel.ViewIds
import com.cyvovel.ui.component.NonSwipeAbleViewPager

import java.util.concurrent.Callable

import unnamed.MessageForwardApi

internal class ForwardingTabLoader (private val activity: ForwardingActivity) : Callable<Any?> {
    override fun call(): Any? {
        val pager = activity.findViewById<NonSwipeAbleViewPager>(ViewIds.pager)
        // The page index is used as the enum ordinal, so page order must match ForwardingTab's
        // declaration order; an index beyond the enum throws.
        val tab = ForwardingActivity.ForwardingTab.values()[pager.currentItem]
        return when (tab) {
            ForwardingActivity.ForwardingTab.CHATS    -> MessageForwardApi.forwardToThreads(activity.forwardMessages, activity.selectedItems)
            ForwardingActivity.ForwardingTab.GROUPS   -> MessageForwardApi.forwardToGroups(activity.forwardMessages, activity.selectedItems)
            ForwardingActivity.ForwardingTab.CONTACTS -> MessageForwardApi.forwardMessages(activity.forwardMessages, activity.selectedItems, activity.findViewById<AppCompatRadioButton>(ViewIds.separateChats).isChecked)
        }
    }
}
