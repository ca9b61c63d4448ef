package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.Start
import com.cyvovel.model.entity.batch.BatchRequest
import com.cyvovel.model.entity.counters.UnreadCounters
import com.cyvovel.model.entity.session.CountersCache

/**
 * The constructor is private, so INSTANCE is the only instance.
 */
class CountersRefreshTask private constructor() : Action {
    override fun run() {
        val batchRequestList = mutableListOf<BatchRequest>()
        val startBatch = BatchRequest.get(StartRequest.countersPath, Start::class.java)
        batchRequestList.add(startBatch)
        val countersBatch = BatchRequest.get(UnreadCountersClient.unreadCountersPath, UnreadCounters::class.java)
        batchRequestList.add(countersBatch)

        // Both requests go in one batch. Responses are read by position, so request order must
        // stay start first, then unread counters.
        val apiResponseList = BatchRequestExecutor.executeBatches(batchRequestList)
        val startResponse = apiResponseList[0]
        // Each response is handled on its own, so one failing does not block the other.
        if (startResponse.hasValidData()) {
            CountersCache.getInstance().store((startResponse.data as Start).counters)
            // The cache is stored and counts refreshed before the broadcast, so receivers see the
            // new values.
            CountersRepository.refreshThreadCounts()
            Broadcasts.broadcastAction("chatThreadsUpdated")
        }
        val unreadCountersResponse = apiResponseList[1]
        if (unreadCountersResponse.hasValidData()) {
            CountersCache.getInstance().storeUnreadPostCount(unreadCountersResponse.data as UnreadCounters)
            Broadcasts.broadcastAction("countersUpdated")
        }
    }

    companion object {
        val INSTANCE = CountersRefreshTask()
    }
}
