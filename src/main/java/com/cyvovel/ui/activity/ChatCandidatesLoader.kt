/*
 * Loads one page of chat candidates at the given position, choosing between search and the plain
 * listing based on the query text.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.ChatCandidates

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.ChatApi

internal class ChatCandidatesLoader(private val text: String?, private val position: Int) : Callable<ApiResponse<ChatCandidates>> {
    override fun call(): ApiResponse<ChatCandidates> {
        // Null and empty text both fall back to the unfiltered listing, so search never receives a
        // blank query.
        return if (text != null && text.isNotEmpty()) {
            ChatApi.searchChatCandidates(text, position)
        } else ChatApi.getChatCandidates(position)
    }
}
