/*
 * Logs a failure, which may be null, and then shows the host activity's generic error message.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

class ErrorHandlerConsumer(private val fragment: SmartSearchFragment) : ValueConsumer<Throwable?> {
    override fun accept(e: Throwable?) {
        Logger.log(e)
        fragment.activity.showGenericError()
    }
}
