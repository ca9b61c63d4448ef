package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

class ShowLoadingConsumer(private val fragment: PhotoStreamGalleryFragment) : Consumer<Any> {

    /**
     * The emitted value is ignored. Every event hides the keyboard through presenter.reset.
     */
    override fun accept(value: Any?) {
        fragment.presenter.openGrid()
    }
}
