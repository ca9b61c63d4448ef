package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

class OpenGridConsumer(private val fragment: PhotoStreamGalleryFragment) : Consumer<Any> {

    /**
     * The emitted value is ignored. Every event opens the grid through presenter.openGrid.
     */
    override fun accept(value: Any?) {
        fragment.presenter.openGrid()
    }
}
