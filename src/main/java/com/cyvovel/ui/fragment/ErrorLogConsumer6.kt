/*
 * Consumer that passes every Throwable it receives to Logger.logError.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLogConsumer6 : ValueConsumer<Throwable> {
    override fun accept(e: Throwable) { Logger.logError(e) }
}
