/*
 * Wraps the activity's participant reload as a no-argument callback.
 */
package com.cyvovel.component.eventParticipantList

internal class ActivityRefreshAction(val activity: EventParticipantsActivity): () -> Unit {

    override fun invoke() {
        activity.loadParticipants()
    }
}
