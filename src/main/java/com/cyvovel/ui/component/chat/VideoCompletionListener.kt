/*
 * Video callbacks for one attachment. Start hides the popup's progress bar; completion hides the
 * video view, marks the attachment's message read in its thread, then calls dismissOrShowNext.
 */
package com.cyvovel.ui.component.chat

import android.view.View
import com.cyvovel.ui.component.TextureVideoView

class VideoCompletionListener internal constructor(private val owner: PreviewTaskConsumer, private val attachment: ChatAttachment) : TextureVideoView.CompletionListener {

    override fun onStarted() {
        owner.popup.progressBar.visibility = View.GONE
    }

    override fun onCompleted() {
        owner.popup.videoView.visibility = View.GONE
        owner.popup.markMessageRead(attachment.messageId, attachment.getThreadId())
        owner.popup.dismissOrShowNext()
    }

}
