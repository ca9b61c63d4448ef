package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.ValueConsumer

/**
 * Logs that refreshing the chat threads from the network failed; the list keeps the stored threads.
 */
internal class ThreadsRefreshErrorConsumer : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        Logger.logError(e)
    }

    companion object {
        @JvmField
        val instance = ThreadsRefreshErrorConsumer()
    }
}
