/*
 * RxJava consumer that ignores the emitted value and starts the presenter's download.
 */
package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

class DownloadConsumer(private val fragment: PhotoStreamGalleryFragment) : Consumer<Any> {

    override fun accept(value: Any?) {
        fragment.presenter.download()
    }
}
