/*
 * Pairs a page id with that page's unseen count.
 */
package com.cyvovel.model.entity.ws

data class NewPageNotification(
    val pageId: String,
    val unseenCount: Int
)
