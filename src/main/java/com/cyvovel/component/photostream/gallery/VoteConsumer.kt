package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

class VoteConsumer(private val fragment: PhotoStreamGalleryFragment) : Consumer<Any> {

    /**
     * Any emission calls presenter.votePoll, which votes only for poll items.
     */
    override fun accept(value: Any?) {
        fragment.presenter.votePoll()
    }
}
