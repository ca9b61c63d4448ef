/*
 * A stateless singleton that passes each throwable, possibly null, to Logger.error.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object ThrowableLogger2 : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        Logger.error(throwable)
    }
}
