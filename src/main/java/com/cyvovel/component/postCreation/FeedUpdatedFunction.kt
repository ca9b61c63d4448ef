/*
 * Wraps the feed-updated broadcast as a no-argument function; invoke and feedUpdated each send
 * Broadcasts.broadcastFeedUpdated once per call.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.application.Broadcasts

internal class FeedUpdatedFunction : Function0<Unit> {

    override fun invoke() {
        feedUpdated()
    }

    fun feedUpdated() {
        Broadcasts.broadcastFeedUpdated()
    }

    companion object {
        val instance = FeedUpdatedFunction()
    }

}
