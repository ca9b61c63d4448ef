package com.cyvovel.component.group.groupInfo

import unnamed.Logger
import unnamed.Sfa

/**
 * Only logs. A callback waiting on the failed stream is never invoked.
 */
object ErrorLogConsumer : Sfa<Throwable> {

    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
