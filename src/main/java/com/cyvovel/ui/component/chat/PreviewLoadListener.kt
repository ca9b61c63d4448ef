package com.cyvovel.ui.component.chat

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import unnamed.Tasks

/**
 * Request listener for attachments preview
 */
class PreviewLoadListener internal constructor(
        private val parent: PreviewTaskConsumer,
        private val task: ChatAttachment
) : RequestListener<Drawable> {
    internal val consumer get() = parent

    /**
     * Once the preview is shown, the spinner is hidden. A countdown attachment is marked read at
     * once and gets a timer. Any other attachment passes advanceRunnable to Tasks.postDelayed with 2000L.
     */
    public override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Boolean {
        val owner = parent.owner
        owner.progressBar.visibility = View.GONE
        if (task.hasCountdown()) {
            // markMessageRead deletes the local message and broadcasts the deletion, so this
            // happens as soon as the preview appears.
            owner.markMessageRead(task.messageId, task.getThreadId())
            owner.countButton.visibility = View.VISIBLE
            // Kept in pendingJob so that dismiss can cancel it. It is built from countdownMillis
            // (10000) and 1000.
            owner.pendingJob = TypingCountdownTimer(this, owner.countdownMillis, 1000)
            owner.pendingJob?.start()
        } else {
            Tasks.postDelayed(owner.advanceRunnable, 2000L)
        }
        return false
    }

    /**
     * On failure (e may be null), the popup moves to the next queued task, or dismisses if the
     * queue is empty.
     */
    public override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        parent.owner.progressBar.visibility = View.GONE
        parent.owner.dismissOrShowNext()
        return false
    }

}
