package com.cyvovel.component.postSharing

import unnamed.Sfa
import unnamed.Zpa

internal class ShareErrorConsumer(val presenter: SharePresenter) : Sfa<Throwable> {

    /**
     * Passes the throwable to Zpa.b first, then shows the generic error view.
     */
    override fun accept(t: Throwable) {
        Zpa.b(t)
        presenter.view.error()
    }

}
