/*
 * Ignores the emitted value and opens answers for the presenter's selected item.
 */
package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

class OpenItemConsumer(private val fragment: PhotoStreamGalleryFragment) : Consumer<Any> {

    override fun accept(value: Any?) {
        fragment.presenter.openAnswers()
    }
}
