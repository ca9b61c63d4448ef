/*
 * Action singleton that requests unread counters from the v2 API path and passes the resulting
 * call to CountersRepository.updateUnreadCount. Any exception from either step propagates out of
 * run.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.application.HostsManager
import com.cyvovel.model.entity.counters.UnreadCounters
import io.reactivex.functions.Action
import unnamed.CountersRepository
import unnamed.RestClient
import unnamed.UnreadCountersClient

internal object UnreadCountersFetcher : Action {

    @Throws(Exception::class)
    override fun run() {
        val call = RestClient.get(HostsManager.getApiV2Url() + UnreadCountersClient.unreadCountersPath, UnreadCounters::class.java)
        CountersRepository.updateUnreadCount(call)
    }
}
