package com.cyvovel.component.eventParticipantList

import com.cyvovel.application.App
import unnamed.EventParticipantsLoader

internal class ParticipantRepositoryProvider(
        private val fragment: EventParticipantListFragment
) : () -> EventParticipantsLoader {

    /**
     * A new loader is built on every call; the participation type is lower-cased first.
     */
    override fun invoke() = EventParticipantsLoader(
            (App.Companion
                    .getAppContext() as App)
                    .getAppComponent()
                    .getRetrofit(),
            fragment.event.id,
            fragment.getParticipationType().toLowerCase(),
            fragment.owner
    )

}
