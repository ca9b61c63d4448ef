/*
 * Unread counts per section; pages defaults to zero when not supplied.
 */
package com.cyvovel.model.entity.counters

data class UnreadCounters (val home: Int, val groups: Int, val pages: Int = 0)
