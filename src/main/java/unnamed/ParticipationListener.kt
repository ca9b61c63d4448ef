/*
 * Callback for objects, such as EventItem, that react to a changed event participation.
 */
package unnamed

import com.cyvovel.model.entity.events.EventParticipation

interface ParticipationListener {

    fun onParticipationChanged(participation: EventParticipation)
}
