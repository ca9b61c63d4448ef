/*
 * Logs every error it receives through Logger; @JvmField exposes the shared instance as a plain
 * static field.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer
import unnamed.Logger

internal class ErrorLogConsumer43: ValueConsumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.log(e)
    }
    companion object {
        @JvmField
        val instance = ErrorLogConsumer43()
    }
}
