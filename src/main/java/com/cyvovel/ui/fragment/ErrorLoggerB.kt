/*
 * Logs every throwable it receives through Logger.e, with no other effect on any screen.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import unnamed.Logger

internal object ErrorLoggerB : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        Logger.e(throwable)
    }
}
