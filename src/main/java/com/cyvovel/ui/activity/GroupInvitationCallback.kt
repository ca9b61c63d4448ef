/*
 * Reacts to the outcome of a group invitation. Accepting and declining both lower the cached
 * invitation counter, broadcast "countersUpdated" and finish the activity. Accepting then also
 * opens the group.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.Broadcasts
import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.session.CountersCache
import unnamed.GroupActions

class GroupInvitationCallback internal constructor(private val activity: GroupActivity) : GroupActions.InvitationListener {

    override fun onAccepted() {
        CountersCache.getInstance().decreaseGroupInvitations()
        Broadcasts.broadcastAction("countersUpdated")
        activity.finish()
        // finish() only schedules teardown, so the activity can still supply the group id here.
        DataManager.create(activity).openGroupById(activity.getGroup()._id(), true, true)
    }

    override fun onDeclined() {
        CountersCache.getInstance().decreaseGroupInvitations()
        Broadcasts.broadcastAction("countersUpdated")
        activity.finish()
    }
}
