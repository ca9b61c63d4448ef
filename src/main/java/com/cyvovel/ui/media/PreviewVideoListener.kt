/*
 * Reacts to the captured video's preview player. When the dialog has finished, both events open
 * the full preview for the message id. Otherwise, onReady makes the video view visible and
 * onCompleted delivers the message and closes the dialog.
 */
package com.cyvovel.ui.media

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.component.TextureVideoView
import unnamed.ChatAttachmentJob

class PreviewVideoListener internal constructor(
    private val owner: PreviewMessageConsumer,
    private val message: ChatMessage
) : TextureVideoView.PreviewCompletionListener {

    override fun onReady() {
        if (owner.owner.host.finishedFlag.get()) {
            owner.owner.host.startPreview(owner.owner.host, message.id())
        } else {
            owner.owner.host.findViewById<TextureVideoView>(ViewIds.content_preview_video).visibility = View.VISIBLE
        }
    }

    /**
     * When the flag is set, this returns before any delivery or dismiss.
     */
    override fun onCompleted() {
        if (owner.owner.host.finishedFlag.get()) {
            owner.owner.host.startPreview(owner.owner.host, message.id())
            return
        }

        // Secret threads send the local message directly. Other threads broadcast that the message
        // was added and mark it as seen.
        if (owner.owner.host.thread.isSecret) {
            owner.data.sendLocalMessage(message)
        } else {
            Broadcasts.broadcastChatMessageAdded(message.threadId(), message.id())

            ChatAttachmentJob.updateSeenState(message.id())
        }

        // Every completion that is not an early return closes the dialog.
        owner.owner.host.dismiss()
    }
}
