/*
 * Reads the "user" argument, and returns null when the fragment has no arguments or no such entry.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.model.entity.ParcelableUser

internal class UserArgumentProvider(
        private val fragment: EventParticipantListFragment
) : () -> ParcelableUser? {

    override fun invoke() = fragment.arguments?.getParcelable<ParcelableUser>("user")

}
