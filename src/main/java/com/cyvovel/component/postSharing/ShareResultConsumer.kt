/*
 * Maps ShareTask's (success, noNetwork) pair to the view. Success broadcasts a feed update and
 * then reports success. On failure, noNetwork picks the no-internet view over the generic error.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.application.Broadcasts
import io.reactivex.functions.Consumer

internal class ShareResultConsumer(private val presenter: SharePresenter) : Consumer<Pair<Boolean, Boolean>> {

    override fun accept(t: Pair<Boolean, Boolean>) {
        if (t.first) {
            Broadcasts.broadcastFeedUpdated()
            presenter.view.success()
        } else if (t.second) {
            presenter.view.showNoInternet()
        } else {
            presenter.view.error()
        }
    }

}
