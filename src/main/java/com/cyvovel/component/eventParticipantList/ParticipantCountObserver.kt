/*
 * Each time a count arrives, shows the fragment's progress state and reloads its initial data,
 * without using the count itself.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.ui.component.ListProgressView
import unnamed.ValueConsumer

internal class ParticipantCountObserver(val fragment: EventParticipantListFragment): ValueConsumer<Int> {

    override fun accept(count: Int) {
        ListProgressView.showProgress(fragment.stateView)
        fragment.loadInitialData()
    }
}
