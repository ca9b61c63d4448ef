package com.cyvovel.component.postSharing

import unnamed.Sfa
import unnamed.Zpa

internal class ShareFailureConsumer(private val presenter: SharePresenter) : Sfa<Throwable> {

    /**
     * Any thrown error goes to Zpa.b, then the view shows an error.
     */
    override fun accept(t: Throwable) {
        Zpa.b(t)
        presenter.view.error()
    }

}
