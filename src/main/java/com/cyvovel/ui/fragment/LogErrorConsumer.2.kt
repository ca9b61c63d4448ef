package com.cyvovel.ui.fragment

import unnamed.Consumer
import unnamed.Zpa

/**
 * Shared error consumer that only passes each throwable to Zpa.b.
 */
internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Zpa.b(e)
    }
}
