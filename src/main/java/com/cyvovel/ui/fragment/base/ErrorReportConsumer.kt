package com.cyvovel.ui.fragment.base

import unnamed.Logger
import io.reactivex.functions.Consumer

/**
 * Consumer which simply send error information to the Logger
 */
internal object ErrorReportConsumer : Consumer<Throwable> {

    /**
     * Reports rather than logs. AlbumListFragment uses it for errors in scroll paging.
     */
    override fun accept(throwable: Throwable) {
        Logger.report(throwable)
    }
}
