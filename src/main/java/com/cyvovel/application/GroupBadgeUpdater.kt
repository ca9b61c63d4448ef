/*
 * Runnable that updates group badges and then records the update as updateGroupBadges.
 */
package com.cyvovel.application

internal object GroupBadgeUpdater : Runnable {
    override fun run() {
        GroupBadges.update()
        GroupBadges.track("updateGroupBadges")
    }
}
