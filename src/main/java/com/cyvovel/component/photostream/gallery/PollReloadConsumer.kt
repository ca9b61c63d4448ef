package com.cyvovel.component.photostream.gallery

import com.cyvovel.model.entity.poll.Poll
import unnamed.Sfa

internal class PollReloadConsumer<T>(private val loader: GalleryPresenter) : Sfa<Poll> {

    /**
     * The poll's contents are ignored; this only notifies the router of an update.
     */
    override fun accept(poll: Poll) {
        loader.router.onPollUpdated()
    }
}
