/*
 * Processes events, then each thread, attaching the event whose id equals the thread's id, then
 * drops event-chat threads lacking any matching event, and finally processes requests.
 */
package com.cyvovel.model.entity

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.type.ChatType
import unnamed.Processor

class ChatThreads: Processor {
    var requests: ChatRequests? = null
    var threads: MutableList<NetworkChatThread> = mutableListOf()
    var events: List<Event> = mutableListOf()
    override fun process() {

        events.forEach(Processor::process)

        threads.forEach {
            it.process()
            // find returns the first match, so with duplicate ids only the first event is
            // attached.
            val event = events.find { event -> event.id == it.id }
            event?.let(it::setEvent)
        }

        // Runs after the loop, so dropped threads were still processed first.
        threads.removeAll {
            it.chatTypeEnum == ChatType.EVENTCHAT && !events.any{ event -> event.id == it.id }
        }

        requests?.process()
    }
}
