/*
 * Marks the activity's group as visited and clears its unread state both locally and on the
 * server. The community store gets the group if it is missing; otherwise its timestamp is
 * refreshed and its count is zeroed. The feed entry is then dismissed, the visit is sent to the
 * API, the cached post count is taken off the global counters, and the sync wrapper is deleted.
 * Broadcasts announce the counter and community changes.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.session.CountersCache
import com.cyvovel.sqlite.model.Community
import io.reactivex.functions.Action
import unnamed.GroupApi2
import unnamed.PostFeedRequests
import com.cyvovel.sqlite.model.Wrapper as PostsFeedSync

internal class GroupSyncRunnable internal constructor(private val activity: GroupActivity) : Action {

    override fun run() {
        val dm = App.component.provideCommunityDatabase()
        // A new row starts with count 0 and the current time, so both branches leave the group at
        // zero with a fresh timestamp.
        if (dm.getCommunity(activity.group._id()) == null) {
            val wrapper = Community.FACTORY.creator.create(activity.group._id(), activity.group.name()!!, Community.Type.GROUP,
                    activity.group.groupColor(), activity.group.groupAvatar(), null, activity.group.canPost(), 0,
                    activity.group.isConfirmed, activity.group.canComment(), System.currentTimeMillis(), false)
            dm.insertAll(listOf(wrapper as Community))
        } else {
            dm.updateTimestamp(activity.group._id(), System.currentTimeMillis())
            dm.updateCounts(listOf(Pair(activity.group._id(), 0)))
        }
        PostFeedRequests.dismissWrapper(activity.group._id())
        GroupApi2.markGroupVisited(activity.group._id())

        val db = App.component.provideWrapperDao()
        val sync: PostsFeedSync? = db.getSync(activity.group._id())
        // The post count has to be read here, before deleteWrapper below removes the sync record.
        // Without a record, the counters are left as they are and no countersUpdated broadcast is
        // sent.
        if (sync != null) {
            CountersCache.getInstance().decreaseGroupPosts(sync.postsCount())
            Broadcasts.broadcastAction("countersUpdated")
        }
        App.component.provideWrapperRepository().deleteWrapper(activity.group._id())
        Broadcasts.broadcastAction("communitiesUpdated")
    }
}
