/*
 * Logs every error it receives through Logger.error and does nothing more.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

object ErrorLogConsumer2 : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        Logger.error(throwable)
    }
}
