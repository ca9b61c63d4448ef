/*
 * Logs each throwable it receives through Logger.error.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLogConsumer : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error(t)
    }
}
