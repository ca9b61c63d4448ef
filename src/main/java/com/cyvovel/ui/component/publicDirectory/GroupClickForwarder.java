/*
 * Passes row clicks from the group list to the activity's presenter: a tap opens the group info
 * and a long press opens the group's events. The activity's presenter field must be set before any
 * click arrives.
 */
package com.cyvovel.ui.component.publicDirectory;

import com.cyvovel.model.entity.GroupSearchData;

/**
 * Forwards clicks on an open group row to the presenter.
 */
class GroupClickForwarder implements PublicDirectoryAdapter.GroupClickListener {

    final PublicDirectoryActivity activity;

    GroupClickForwarder(PublicDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(GroupSearchData group) {
        activity.presenter.openGroupInfo(group);
    }

    @Override
    public void onGroupLongClick(GroupSearchData groupSearchData) {
        activity.presenter.openGroupEvents(groupSearchData);
    }
}
