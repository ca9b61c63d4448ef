/*
 * An error consumer that passes each throwable to Logger.log and does nothing else.
 */
package com.cyvovel.ui.dialog

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object DialogErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.log(throwable)
    }
}
