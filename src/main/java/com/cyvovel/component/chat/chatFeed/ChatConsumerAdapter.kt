/*
 * Adapts a Kotlin function to ValueConsumer, passing each value, null included, straight to it.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.ValueConsumer

/**
 * Simple local consumer implementation
 */
internal class ChatConsumerAdapter(private val function: (Any?) -> Unit) : ValueConsumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
