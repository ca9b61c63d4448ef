package com.cyvovel.component.eventParticipantList

import unnamed.Nfa

/**
 * Nothing to do on success; the row was already removed from the adapter.
 */
internal object NoOpRunnable : Nfa {

    override fun run()
    {
        //do nothing
    }
}
