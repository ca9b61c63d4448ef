/*
 * An error consumer that passes each throwable to Logger.log and does nothing else.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object FragmentErrorLogger : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.log(throwable)
    }
}
