/*
 * General error handler that passes any throwable to Logger.LogTree without touching the UI.
 */
package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.ValueConsumer

internal object ThrowableLogger : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable)  {
        Logger.LogTree(throwable)
    }
}
