/*
 * Receives the ChatMessage built from the captured video on the main thread. It queues the upload
 * for threads that are not secret and attaches a PreviewVideoListener, which finishes delivery
 * once the preview plays.
 */
package com.cyvovel.ui.media

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.component.TextureVideoView
import io.reactivex.functions.Consumer

internal class PreviewMessageConsumer(
    val owner: CameraCaptureCallback,
    val data: MessageData
) : Consumer<ChatMessage> {

    override fun accept(message: ChatMessage) {
        // Secret threads skip the upload queue. PreviewVideoListener sends them with
        // sendLocalMessage instead.
        if (!owner.host.thread.isSecret) {
            owner.host.enqueueUpload(message, true)
        }

        owner.host.findViewById<TextureVideoView>(ViewIds.content_preview_video).setListener(PreviewVideoListener(this, message))
    }
}
