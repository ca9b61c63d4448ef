/*
 * Wraps a nullable callback so it can always be invoked; when it is null, nothing happens.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.Unit

internal class OptionalCallback(private val callback: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        callback?.invoke()
    }
}
