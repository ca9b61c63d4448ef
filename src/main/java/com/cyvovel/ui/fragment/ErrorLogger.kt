/*
 * Error consumer that hands each throwable it receives straight to Logger.e and does nothing else.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import unnamed.Logger

internal object ErrorLogger : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        Logger.e(throwable)
    }
}
