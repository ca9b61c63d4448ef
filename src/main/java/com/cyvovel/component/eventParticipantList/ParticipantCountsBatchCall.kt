/*
 * Builds one batch of GET requests for an event's participant data and runs it. The order of the
 * requests is fixed, and ParticipantsLoadObserver reads the responses by index, so the two must
 * stay in step. The attending count always comes first. Unless ownership is being transferred, it
 * is followed by the invited, not-attending and interested counts and then a participant item.
 * That gives one response in transfer mode and five otherwise.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.model.entity.Count
import com.cyvovel.model.entity.batch.BatchRequest
import com.cyvovel.model.entity.events.EventParticipantItem
import unnamed.ApiResponse
import unnamed.BatchRequestExecutor
import unnamed.EventParticipationApi2
import java.util.concurrent.Callable

internal class ParticipantCountsBatchCall(val activity: EventParticipantsActivity): Callable<MutableList<ApiResponse<Any>>> {

    override fun call(): MutableList<ApiResponse<Any>> {
        val batches = ArrayList<BatchRequest>()
        // Each count URL is countUrlFormat filled with the event id and a status name. The event
        // must be set before call runs, or the !! throws.
        batches.add(BatchRequest.get(String.format(activity.countUrlFormat, activity.event!!.id, "Attending"), Count::class.java))
        if (!activity.isTransferringOwnership) {
            batches.add(BatchRequest.get(String.format(activity.countUrlFormat, activity.event!!.id, "Invited"), Count::class.java))
            batches.add(BatchRequest.get(String.format(activity.countUrlFormat, activity.event!!.id, "NotAttending"), Count::class.java))
            batches.add(BatchRequest.get(String.format(activity.countUrlFormat, activity.event!!.id, "Interested"), Count::class.java))
            batches.add(BatchRequest.get(EventParticipationApi2.genericUrl(activity.event!!.id), EventParticipantItem::class.java))
        }
        // The cast lets consumers treat each response's data as Any and cast it according to its
        // index.
        return BatchRequestExecutor.executeBatches(batches) as MutableList<ApiResponse<Any>>
    }
}
