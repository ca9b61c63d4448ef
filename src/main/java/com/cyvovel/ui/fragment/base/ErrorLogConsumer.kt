/*
 * Passes any Throwable it receives to Logger.log and does nothing else.
 */
package com.cyvovel.ui.fragment.base

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.log(throwable)
    }
}
