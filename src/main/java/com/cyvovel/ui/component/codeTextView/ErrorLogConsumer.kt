package com.cyvovel.ui.component.codeTextView

import unnamed.Logger
import unnamed.Sfa

/**
 * A failed load is only logged, so the code list never opens.
 */
internal object ErrorLogConsumer : Sfa<Throwable> {
    override fun accept(value: Throwable) = Logger.e(value)
}
