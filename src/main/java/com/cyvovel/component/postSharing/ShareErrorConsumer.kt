package com.cyvovel.component.postSharing

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ShareErrorConsumer(val presenter: SharePresenter) : Consumer<Throwable> {

    /**
     * Passes the throwable to Timber.e first, then shows the generic error view.
     */
    override fun accept(t: Throwable) {
        Timber.e(t)
        presenter.view.error()
    }

}
