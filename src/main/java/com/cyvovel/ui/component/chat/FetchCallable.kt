package com.cyvovel.ui.component.chat

import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.ChatApi

/**
 * Defers ChatApi.getMessage for messageId until call() runs, on the calling thread.
 */
internal class FetchCallable(private val messageId: String) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        return ChatApi.getMessage(messageId)
    }
}
