package com.cyvovel.ui.fragment

import unnamed.Sfa
import unnamed.Zpa

/**
 * Shared error consumer that only passes each throwable to Zpa.b.
 */
internal object LogErrorConsumer : Sfa<Throwable> {
    override fun accept(e: Throwable) {
        Zpa.b(e)
    }
}
