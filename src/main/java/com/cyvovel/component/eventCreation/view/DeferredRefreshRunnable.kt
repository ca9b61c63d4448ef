/*
 * Runnable that asks the activity to refresh only if its shouldRefresh flag is still set when it
 * runs.
 */
package com.cyvovel.component.eventCreation.view

class DeferredRefreshRunnable constructor(private val activity: EventCreationActivity) : Runnable {
    override fun run() {
        if (activity.shouldRefresh) {
            activity.refreshIfStillVisible()
        }
    }
}
