/*
 * Logs each Throwable passed to it, for use as an Rx error consumer.
 */
package com.cyvovel.component.group.groupInfo

import unnamed.Logger
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
