/*
 * Passes each received throwable to Logger.e; no view or state is changed.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import unnamed.Logger

internal object ErrorLoggerC : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        Logger.e(throwable)
    }
}
