package com.cyvovel.ui.fragment

import unnamed.ErrorReporter
import unnamed.ValueConsumer

/**
 * Stateless error sink that forwards any failure, including null, to ErrorReporter.
 */
internal object ErrorLogger3 : ValueConsumer<Throwable> {
    override fun accept(t:Throwable?) {
        ErrorReporter.report(t)
    }
}
