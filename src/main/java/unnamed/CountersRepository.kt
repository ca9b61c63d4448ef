package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.Start
import com.cyvovel.model.entity.counters.UnreadCounters
import com.cyvovel.model.entity.session.CountersCache

/**
 * Stores counters received from the server in the cache and updates per-thread unread counts.
 */
object CountersRepository {

   /**
    * Updates the unread count of every chat thread from the cached counters.
    */
   @JvmStatic
   fun refreshThreadCounts() {
      updateThreadCounts()
   }

   /**
    * Stores the unread post counters of a valid response and broadcasts the update.
    */
   @JvmStatic
   fun updateUnreadCount(response: ApiResponse<UnreadCounters>) {
      if (response.hasValidData()) {
         CountersCache.getInstance().storeUnreadPostCount(response.data)
         Broadcasts.broadcastAction("countersUpdated")
      }
   }

   /**
    * Processes response for the start api request. Stores its counters, updates thread unread counts and broadcasts both updates.
    */
   @JvmStatic
   fun handleStartResponse(response: ApiResponse<Start>) {
      if (response.hasValidData()) {
         CountersCache.getInstance().store(response.data.counters)
         updateThreadCounts()
         Broadcasts.broadcastAction("countersUpdated")
         Broadcasts.broadcastAction("chatThreadsUpdated")
      }
   }

   /**
    * Updates unread count per thread.
    */
   private fun updateThreadCounts() {
      val chatThreadStore = App.component.provideChatThreadStore()
      val countByCategory = CountersCache.getCounters().chat.countByThread
      countByCategory?.forEach { chatThreadStore.updateThreadUnreadCount(it.threadId, it.count) }
   }

   /**
    * Runs the thread counts refresh in the background.
    */
   @JvmStatic
   fun subscribeCounters() {
      Completable
              .fromAction(CountersRefreshTask.INSTANCE)
              .subscribeOn(Schedulers.io()).subscribe()
   }
}
