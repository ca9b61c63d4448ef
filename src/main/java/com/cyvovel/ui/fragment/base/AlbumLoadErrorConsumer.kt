/*
 * Logs any error it receives through Logger.log; loadAlbums uses it for failed page fetches.
 */
package com.cyvovel.ui.fragment.base

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object AlbumLoadErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.log(throwable)
    }
}
