package com.cyvovel.application

import timber.log.Timber

/**
 * Group badges are reloaded by the groups list when it receives "updateGroupBadges".
 */
object GroupBadges {
    @JvmStatic
    fun update() {
        Broadcasts.broadcastAction("updateGroupBadges")
    }

    @JvmStatic
    fun track(event: String) {
        Timber.d(event)
    }
}
