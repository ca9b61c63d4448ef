package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

class DismissConsumer(private val fragment: PhotoStreamGalleryFragment) : Consumer<Any> {

    /**
     * Any emission leaves the gallery through presenter.goBack, passing back the current item id.
     */
    override fun accept(value: Any?) {
        fragment.presenter.goBack()
    }
}
