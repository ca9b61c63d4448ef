/*
 * Handles the response to a chat on/off request. Success broadcasts that the event and the chat
 * threads changed. Failure rolls the fragment's event flag and radio buttons back to the setting
 * before the request, then reloads the target.
 */
package com.cyvovel.ui.fragment

import android.widget.RadioGroup
import com.cyvovel.ViewIds
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.events.Event
import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

class ChatToggleResultConsumer(private val fragment: ChatSettingsFragment, private val event: Event, private val enabled: Boolean) : ValueConsumer<ApiResponse<*>> {
    override fun accept(response: ApiResponse<*>) {
        if (response.isSuccessful) {
            Broadcasts.broadcastEventUpdated(event)
            Broadcasts.broadcastAction("chatThreadsUpdated")
        } else {
            val currentEvent = fragment.event
            if (currentEvent != null) {
                // The request failed, so the stored flag goes back to the opposite of what was
                // requested.
                currentEvent.chatModeEnabled = !enabled
            }
            // Detaching the listener keeps the programmatic check below from reaching it.
            fragment.requireView().findViewById<RadioGroup>(ViewIds.rgGroupChatOptions).setOnCheckedChangeListener(null)
            // For example, a failed request to turn chat on (enabled true) checks the "turn off"
            // option again.
            fragment.requireView().findViewById<RadioGroup>(ViewIds.rgGroupChatOptions).check(if (enabled) R.id.rbTurnOffGroupChat else R.id.rbTurnOnGroupChat)
            fragment.loadTarget()
        }
    }
}
