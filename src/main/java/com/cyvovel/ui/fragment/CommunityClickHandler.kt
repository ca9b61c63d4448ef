package com.cyvovel.ui.fragment

import com.cyvovel.application.DataManager
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community
import unnamed.CommunityAdapter

class CommunityClickHandler(private val owner: CommunitiesFragment) : CommunityAdapter.OnCommunityClickListener {

    override fun onCommunityClicked(checkable: Checkable<Community>) {
        val activity = owner.baseActivity
        if (activity is CommunityAdapter.OnCommunityClickListener) {
            (activity as CommunityAdapter.OnCommunityClickListener).onCommunityClicked(checkable)
        } else if (activity is CommunitiesFragment.OnCommunitySelectListener) {
            val community = checkable.data
            activity.onCommunitySelected(community)
        } else {
            val community = checkable.data
            if (community.isGroup()) {
                DataManager.getInstance(owner.baseActivity).removeGroupById(community.id())
            } else {
                PageActivity.LAUNCHER.start(owner.baseActivity, community.id(), community.name())
            }
        }
    }

}
