/*
 * A stateless singleton that passes each throwable it receives, which may be null, to
 * Logger.error.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLogger3 : ValueConsumer<Throwable> {
    override fun accept(t:Throwable?) {
        Logger.error(t)
    }
}
