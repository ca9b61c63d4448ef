package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

/**
 * A tap on the owner's name opens the author of the shown item.
 */
class OpenOwnerConsumer(private val fragment: PhotoStreamGalleryFragment) : Consumer<Any> {

    override fun accept(value: Any?) {
        fragment.presenter.openAuthor()
    }
}
