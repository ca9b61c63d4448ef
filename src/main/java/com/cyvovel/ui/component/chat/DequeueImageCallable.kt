/*
 * Callable that removes and returns the first attachment in the popup's imagesQueue, or null when
 * the queue is empty, each time call runs.
 */
package com.cyvovel.ui.component.chat

import java.util.concurrent.Callable

internal class DequeueImageCallable(private val popup: PhotoPreviewPopup) : Callable<ChatAttachment> {

    override fun call(): ChatAttachment? {
        if (!popup.imagesQueue.isEmpty()) {
            val attachment: ChatAttachment = popup.imagesQueue[0]
            if (!popup.imagesQueue.isEmpty()) {
                popup.imagesQueue.removeAt(0)
            }
            return attachment
        }
        return null
    }
}
