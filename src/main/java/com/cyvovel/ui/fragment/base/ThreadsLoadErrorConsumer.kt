package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.ValueConsumer

/**
 * Logs that the chat threads' first load from the store failed; the list stays as it is.
 */
internal class ThreadsLoadErrorConsumer : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        Logger.logError(e)
    }

    companion object {
        @JvmField
        val instance = ThreadsLoadErrorConsumer()
    }
}
