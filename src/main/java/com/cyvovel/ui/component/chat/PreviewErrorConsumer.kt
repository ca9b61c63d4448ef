/*
 * Handles a failed preview load by showing the next queued attachment, or by dismissing when none
 * remain.
 */
package com.cyvovel.ui.component.chat

import io.reactivex.functions.Consumer

/**
 * Handles attachment task error
 */
internal class PreviewErrorConsumer(private val owner: PhotoPreviewPopup) : Consumer<Throwable> {

    public override fun accept(error: Throwable) {
        owner.dismissOrShowNext()
    }

}
