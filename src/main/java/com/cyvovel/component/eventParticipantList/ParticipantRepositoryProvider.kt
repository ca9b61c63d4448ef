/*
 * Builds a new participants loader on each call for the fragment's event; the type is lowercased
 * with Locale.ROOT, so the device language cannot change it.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.application.App
import unnamed.EventParticipantsLoader
import java.util.Locale

internal class ParticipantRepositoryProvider(
        private val fragment: EventParticipantListFragment
) : () -> EventParticipantsLoader {

    override fun invoke() = EventParticipantsLoader(
            App.component
                    .retrofit,
            fragment.event.id,
            fragment.type.toLowerCase(Locale.ROOT),
            fragment.owner
    )

}
