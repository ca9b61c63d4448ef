/*
 * Error callback that only logs the Throwable through Logger.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object SimpleErrorConsumer : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        Logger.error(e)
    }

}
