/*
 * Error handler for the country-code load: logs the throwable and nothing else.
 */
package com.cyvovel.ui.component.codeTextView

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(value: Throwable) = Logger.e(value)
}
