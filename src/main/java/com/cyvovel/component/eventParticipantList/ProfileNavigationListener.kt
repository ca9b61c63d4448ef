/*
 * Once a group is supplied, opens the participant's profile with that group from the fragment's
 * activity; the !! throws if the fragment has no activity.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.Group
import unnamed.GroupConsumer2

internal class ProfileNavigationListener(
        private val listener: ParticipantMenuListener
) : GroupConsumer2 {

    override fun accept(group: Group) {
        ProfileActivity.launch(
                listener.fragment.activity!!,
                group,
                listener.participant.name,
                listener.participant.id
        )
    }

}
