/*
 * Wraps NetworkComment items with a total; process calls process on each item in order.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.entity.answer.NetworkComment
import unnamed.Processor

data class NetworkComments(
    var feed: List<NetworkComment>,
    val total: Int
) : Processor {
    override fun process() {
        feed.forEach { it.process() }
    }
}
