package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.Sfa

/**
 * Consumer which simply send error information to the Logger
 */
internal object ErrorReportConsumer : Sfa<Throwable> {

    /**
     * Reports rather than logs. AlbumListFragment uses it for errors in scroll paging.
     */
    override fun accept(throwable: Throwable) {
        Logger.report(throwable)
    }
}
