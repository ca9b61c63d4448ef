/*
 * Counts finished GIF loops on the dialog and, once the count reaches PreviewDialog.maxLoops(),
 * stops playback, takes one of three follow-up paths and dismisses the dialog.
 */
package com.cyvovel.ui.media

import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.ChatMessage
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import unnamed.ChatAttachmentJob

internal class PreviewLoopListener(
        private val owner: PreviewLoader, private val drawable: GifDrawable, private val message: ChatMessage
) : AnimationListener {

    override fun onAnimationCompleted(loopNumber: Int) {
        // The count is kept on the dialog and loopNumber is ignored; with maxLoops() returning 3,
        // the first two completions only increment it and the third runs the block below.
        owner.owner.loopCount++
        if (owner.owner.loopCount >= PreviewDialog.maxLoops()) {
            drawable.stop()
            // A pending dismissal wins over the secret-thread check, so the message is cleaned up
            // instead of being sent locally or marked seen.
            if (owner.owner.dismissRequested.get()) {
                owner.owner.enqueueCleanup(message.id())
            } else if (owner.owner.chatThread.isSecret) {
                owner.data.sendLocalMessage(message)
            } else {
                Broadcasts.broadcastChatMessageAdded(message.threadId(), message.id())
                ChatAttachmentJob.updateSeenState(message.id())
            }
            owner.owner.dismiss()
        }
    }
}
