/*
 * Ignores the poll it receives and closes the current screen through the presenter's router.
 */
package com.cyvovel.component.photostream.gallery

import com.cyvovel.model.entity.poll.Poll
import io.reactivex.functions.Consumer

internal class PollReloadConsumer<T>(private val loader: GalleryPresenter) : Consumer<Poll> {

    override fun accept(poll: Poll) {
        loader.router.closeScreen()
    }
}
