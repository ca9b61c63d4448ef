package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.Sfa

/**
 * Album load failures are only logged. No message or retry is shown.
 */
internal object AlbumLoadErrorConsumer : Sfa<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.log(throwable)
    }
}
