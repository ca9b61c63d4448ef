package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.Sfa

/**
 * Error callback that passes each throwable to Logger.logError and does nothing else.
 */
internal object ErrorLogger2 : Sfa<Throwable> {

    override fun accept(th: Throwable) {
        Logger.logError(th)
    }
}
