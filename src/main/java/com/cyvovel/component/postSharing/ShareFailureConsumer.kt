package com.cyvovel.component.postSharing

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ShareFailureConsumer(private val presenter: SharePresenter) : Consumer<Throwable> {

    /**
     * Any thrown error goes to Timber.e, then the view shows an error.
     */
    override fun accept(t: Throwable) {
        Timber.e(t)
        presenter.view.error()
    }

}
