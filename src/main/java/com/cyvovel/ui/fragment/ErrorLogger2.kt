/*
 * Stateless error consumer that passes each received throwable to Logger.logError.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogger2 : Consumer<Throwable> {

    override fun accept(th: Throwable) {
        Logger.logError(th)
    }
}
