/*
 * Defers the API call that turns chat on or off for one event; the call runs only when call() is
 * invoked, on whatever thread invokes it.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.events.Event
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.EventParticipationApi2

class ChatModeCallable(private val event: Event, private val enabled: Boolean) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        return EventParticipationApi2.setChatEnabled(event.id, enabled)
    }
}
