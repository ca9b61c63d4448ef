package com.cyvovel.component.eventParticipantList

import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.Group
import unnamed.GroupListener

internal class ProfileNavigationListener(
        private val listener: ParticipantMenuListener
) : GroupListener {

    /**
     * The fragment must be attached, or activity!! throws; name and id come from the listener's
     * participant.
     */
    override fun accept(group: Group) {
        ProfileActivity.launch(
                listener.fragment.activity!!,
                group,
                listener.participant.name,
                listener.participant.id
        )
    }

}
