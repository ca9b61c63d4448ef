/*
 * A Callable that fetches counters and up to 30 chat threads in one batch call, then rebuilds the
 * fragment's stored thread list from the response. Counters are cached and announced by broadcast.
 * Threads are mapped, saved in place of the stored non-robot threads, and then re-read from the
 * fragment as filtered view items. The returned pair, in the shape ThreadsResultHandler accepts,
 * holds those items on success, or null plus a no-network flag on failure.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ChatThreads
import com.cyvovel.model.entity.Start
import com.cyvovel.model.entity.batch.BatchRequest
import com.cyvovel.model.entity.session.CountersCache
import com.cyvovel.model.viewModel.ViewChatThread
import unnamed.BatchRequestExecutor
import unnamed.ChatThreadActions
import unnamed.ChatThreadMapper
import unnamed.ContactsConfig
import unnamed.GroupActions
import unnamed.Pair2
import unnamed.StartRequest
import java.util.concurrent.Callable

internal class ChatThreadsRefreshLoader(

        private val owner: BaseChatThreadsFragment

) : Callable<Pair2<List<Checkable<ViewChatThread>>?, Boolean?>> {

    override fun call(): Pair2<List<Checkable<ViewChatThread>>?, Boolean?> {

        val batches = ArrayList<BatchRequest>()
        batches.add(BatchRequest.get(StartRequest.countersPath, Start::class.java))
        val path = String.format("/chat/threads?addRequests=true&maxResults=%s&vendorDeviceId=%s",
                30, ContactsConfig.vendorDeviceId())
        batches.add(BatchRequest.get(path, ChatThreads::class.java))
        // Responses are read by the position their requests were added in, so index 0 is counters
        // and 1 is threads; reordering the adds above would break both casts below.
        val batchResp = BatchRequestExecutor.executeBatches(batches)

        val countersData = batchResp[0]
        // A failed counter request is not fatal: the cache and broadcast are skipped and thread
        // loading still goes on.
        if (countersData.hasValidData()) {
            val counters = (countersData.getData() as Start).counters
            CountersCache.getInstance().store(counters)
            Broadcasts.broadcastAction("countersUpdated")
        }

        val threadsData = batchResp[1]
        if (threadsData.hasValidData()) {

            val threads = (threadsData.getData() as ChatThreads).threads
            val mapped = ArrayList<ChatThread>()

            // add "requests" item
            val requests = (threadsData.getData() as ChatThreads).requests
            // The requests entry goes first in the list, and only when it has at least one unread
            // item; a null or zero-unread requests object adds nothing.
            if (requests != null) {
                if (requests.unreadCount > 0) {
                    mapped.add(ChatThreadActions.chatRequestsThreadFrom(requests))
                }
            }
            // attachGroups runs on the raw threads before the mapping loop, so each mapped
            // ChatThread is built from threads it has already processed.
            GroupActions.attachGroups(threads)

            for (thread in threads) {
                mapped.add(ChatThreadMapper.instance.toChatThread(thread))
            }

            // The total is the server thread count only, so the requests entry is not counted; 30
            // threads plus a requests entry gives 30.
            BaseChatThreadsFragment.getScrollListener(owner).setTotalCount(threads.size)

            // store
            val store = BaseChatThreadsFragment.getThreadSource(owner)!!
            // Deleting before saving replaces the stored non-robot threads with this page; robot
            // threads are not deleted here.
            store.deleteNonRobotThreads()
            store.saveThreads(mapped)

            // View items are rebuilt from the fragment's thread list rather than taken straight
            // from mapped.
            val viewItems = BaseChatThreadsFragment.mapToViewThreads(owner, BaseChatThreadsFragment.getThreadList(owner),
                    true)
            BaseChatThreadsFragment.applyFilter(owner, viewItems)
            return Pair2(viewItems, false)
        } else {
            // A failure yields no items; the second value tells the handler whether the threads
            // request failed for lack of network.
            return Pair2(null, threadsData.isNoNetwork)
        }
    }
}
