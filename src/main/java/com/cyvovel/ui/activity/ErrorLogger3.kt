/*
 * Sends every error it receives to Logger.b, so an Rx subscription can log its failures.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogger3 : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Logger.b(t)
    }
}
