package com.cyvovel.ui.component.chat

import unnamed.Sfa

/**
 * Handles attachment task error
 */
internal class PreviewErrorConsumer(private val owner: PhotoPreviewPopup) : Sfa<Throwable> {

    /**
     * A failed dequeue skips to the next task, or dismisses the popup when none remain.
     */
    public override fun accept(error: Throwable) {
        owner.dismissOrShowNext()
    }

}
