/*
 * Pairs per-emoji reaction counts with the emojis the user chose, and builds one Item for a given
 * position on request.
 */
package com.cyvovel.model.entity.post

data class NetworkEmojis(
    val userEmojis: List<String>,
    val counts: LinkedHashMap<String, Int>
) {
    fun getEmoji(index: Int): Item? {
        return if (counts.size > index) {
            // Positions follow LinkedHashMap insertion order; an index at or past size returns
            // null.
            val key = ArrayList(counts.keys)[index]
            val count = counts[key] ?: 0
            val reacted = userEmojis.contains(key)
            Item(key, count, reacted)
        } else null
    }

    data class Item(
        val emoji: String,
        val count: Int,
        val reacted: Boolean
    )
}
