/*
 * A stateless consumer that passes every received Throwable to Logger.b.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ExceptionLogger2 : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.b(throwable)
    }
}
