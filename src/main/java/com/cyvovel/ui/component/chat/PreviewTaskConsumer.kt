/*
 * Receives each dequeued attachment from PhotoPreviewPopup, records it as the current task and
 * starts showing it. Videos play in the popup's video view with completion and error listeners.
 * Other types load into the photo view through ImageLoader, with a PreviewLoadListener that hides
 * the spinner and schedules the next step.
 */
package com.cyvovel.ui.component.chat

import android.net.Uri
import android.view.View
import com.cyvovel.model.type.AttachmentType
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.ui.media.MediaUrlUtils
import io.reactivex.functions.Consumer

/**
 * Reads attachment task and loads attachment preview
 */
internal class PreviewTaskConsumer(val owner: PhotoPreviewPopup) : Consumer<ChatAttachment> {
    val popup get() = owner

    public override fun accept(task: ChatAttachment) {
        owner.currentTask = task
        if (task.attachmentType === AttachmentType.VIDEO) {
            owner.progressBar.visibility = View.VISIBLE
            val path = MediaUrlUtils.appendAccessToken(task.key)
            owner.videoView.visibility = View.VISIBLE
            owner.videoView.setVideoUri(owner.contentView.context, Uri.parse(path))
            owner.videoView.setListener(VideoCompletionListener(this, task))
            owner.videoView.setErrorListener(VideoErrorHandler(this))
            owner.videoView.start()
        } else {
            owner.photoView.setImageBitmap(null)
            owner.progressBar.visibility = View.VISIBLE
            // If the activity has been collected, no load starts and the spinner stays visible.
            val activity = if (owner.activityRef != null) owner.activityRef!!.get() else null
            if (activity != null) {
                val listener = PreviewLoadListener(this, task)
                // isVisible, set from attachmentHasLocalUrls in enqueueMessage, picks
                // loadWithRequestOptions over loadWithOptions.
                if (task.isVisible) {
                    ImageLoader.loadWithRequestOptions(activity, task.key, owner.photoView, listener)
                } else {
                    ImageLoader.loadWithOptions(activity, task.key, owner.photoView, listener)
                }
            }
        }
    }

}
