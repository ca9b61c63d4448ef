package com.cyvovel.component.photostream.gallery

import unnamed.ValueConsumer

/**
 * Ignores the emitted value. Every emission just calls download() on the fragment's presenter.
 */
internal class PresenterRefresher(private val outer: PhotoStreamGalleryFragment): ValueConsumer<Any> {
    override fun accept(value: Any?) {
        outer.presenter.download()
    }

}
