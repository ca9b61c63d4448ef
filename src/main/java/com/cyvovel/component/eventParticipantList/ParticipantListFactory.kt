/*
 * Creates a new, empty list for participant list fragments on each call.
 */
package com.cyvovel.component.eventParticipantList

internal object ParticipantListFactory: () -> ArrayList<EventParticipantListFragment> {

    override fun invoke() = ArrayList<EventParticipantListFragment>()
}
