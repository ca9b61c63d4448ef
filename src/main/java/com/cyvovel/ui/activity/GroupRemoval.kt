package com.cyvovel.ui.activity

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.application.DataManager
import unnamed.GroupLocalDataSource

/** Drops a group the user left from the local store and tells the group lists. */
internal fun DataManager.removeGroupById(groupId: String) {
    GroupLocalDataSource(App.component.provideDatabase()).removeGroup(groupId)
    Broadcasts.broadcastAction("communitiesUpdated")
}
