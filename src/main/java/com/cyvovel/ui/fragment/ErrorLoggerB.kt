package com.cyvovel.ui.fragment

import unnamed.Consumer
import unnamed.Logger

/**
 * This only logs the error and leaves the screen untouched.
 */
internal object ErrorLoggerB : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        Logger.e(throwable)
    }
}
