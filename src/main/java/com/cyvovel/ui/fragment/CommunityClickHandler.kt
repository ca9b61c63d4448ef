/*
 * Decides what a community pick from the adapter does: the hosting activity gets the first say,
 * and only when it implements neither listener does the handler open the community itself.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.application.DataManager
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community
import unnamed.CommunityAdapter

class CommunityClickHandler(private val owner: CommunitiesFragment) : CommunityAdapter.SelectionListener {

    override fun onSelected(checkable: Checkable<Community>) {
        val activity = owner.baseActivity
        // An activity that implements both interfaces is treated as a SelectionListener and
        // receives the whole Checkable rather than only its data.
        if (activity is CommunityAdapter.SelectionListener) {
            (activity as CommunityAdapter.SelectionListener).onSelected(checkable)
        } else if (activity is CommunitiesFragment.OnCommunitySelectedListener) {
            val community = checkable.data
            activity.onCommunitySelected(community)
        } else {
            val community = checkable.data
            // Groups open through DataManager by id; any other community opens as a page from its
            // id and name.
            if (community.isGroup()) {
                DataManager.create(owner.baseActivity).openGroupById(community.id())
            } else {
                PageActivity.start(owner.baseActivity, community.id(), community.name())
            }
        }
    }

}
