/*
 * Error consumer that forwards each throwable it receives to Logger.report.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLogger2 : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.report(throwable)
    }
}
