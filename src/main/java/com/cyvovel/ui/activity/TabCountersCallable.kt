/*
 * Reads the cached counters and returns one pair per main tab. Each pair holds the section's
 * ordinal and its count, for HOME, COMMUNITIES, CHAT_THREADS, NOTIFICATIONS and OPTIONS, in that
 * order.
 */
package com.cyvovel.ui.activity

import android.util.Pair
import com.cyvovel.model.entity.session.CountersCache
import java.util.ArrayList
import java.util.concurrent.Callable

object TabCountersCallable : Callable<ArrayList<Pair<Int, Int>>> {
    override fun call(): ArrayList<Pair<Int, Int>> {
        val counters = CountersCache.getCounters()
        val resultList = ArrayList<Pair<Int, Int>>()
        resultList.add(Pair(MainActivity.Section.HOME.ordinal, counters.home))
        // The communities tab gets the combined value from getAllCommunityCounters.
        resultList.add(Pair(MainActivity.Section.COMMUNITIES.ordinal, counters.getAllCommunityCounters()))
        resultList.add(Pair(MainActivity.Section.CHAT_THREADS.ordinal, counters.chatCount))
        resultList.add(Pair(MainActivity.Section.NOTIFICATIONS.ordinal, counters.notificationsCount))
        // The OPTIONS tab carries the contacts counter.
        resultList.add(Pair(MainActivity.Section.OPTIONS.ordinal, counters.contacts))
        return resultList
    }

}
