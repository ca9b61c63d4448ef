/*
 * Runs the given action for every accepted value, discarding it.
 */
package com.cyvovel.common.android

import unnamed.ValueConsumer

internal class ActionConsumer<T>(private val action: () -> Unit): ValueConsumer<Any> {
    override fun accept(ignored: Any) {
        action()
    }
}
