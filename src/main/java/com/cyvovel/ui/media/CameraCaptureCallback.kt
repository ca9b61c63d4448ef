/*
 * Receives camera lifecycle events and drives the owning RecordingDialog through them. When
 * recording starts it attaches the camera to the recorder and schedules two view tasks, one of
 * which resets the popup only if the preview is not yet ready. A capture turns the file into
 * CapturedMedia, reads its duration, plays it in the preview view and creates a local message on
 * the io scheduler, which is handed to PreviewMessageConsumer on the main thread.
 * host.finishedFlag is the shared guard: onCaptured and failUnsupported do nothing once it is set,
 * so a late or repeated event cannot report twice.
 */
package com.cyvovel.ui.media

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.media.MediaMetadataRetriever
import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.model.entity.chat.MessageType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.camera.CameraImageUtils
import com.cyvovel.ui.camera.CapturedMedia
import com.cyvovel.ui.component.TextureVideoView
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import unnamed.NoOpCameraCallback
import unnamed.Tasks

class CameraCaptureCallback internal constructor(internal val host: RecordingDialog) : NoOpCameraCallback() {

    override fun getActivity(): Activity? = host.activityOf(host)

    override fun onRecordingStarted() {
        // Both recorder and controller must already be set on the host; the !! throws otherwise.
        host.recorder!!.setCamera(host.controller!!.camera)

        // DelayedResetTask resets the popup after 1000 only when the preview has not become ready.
        if (!host.previewReady) {
            Tasks.runDelayed(DelayedResetTask(this), 1000L)
        }

        // After 500 ms the thumbnail placeholder starts fading, and FadePlaceholderTask chains on
        // to hide it.
        host.findViewById<RoundedPercentFrameLayout>(ViewIds.thumbnail_placeholder).postDelayed(FadePlaceholderTask(this), 500L)
    }

    override fun onStartRecording() {
        // The counter is started with a value 300 below RecordingDialog.maxDuration().
        host.findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).startTimer(RecordingDialog.maxDuration() - 300, null)
        host.recording = true
        host.recordStartAt = System.currentTimeMillis()
    }

    override fun onCaptured(filePath: String) {
        // A capture that arrives after the dialog has finished is ignored.
        if (host.finishedFlag.get()) return

        host.recording = false
        host.setFinished(true)
        host.findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).reset()
        host.shareOptions.shareOptionsView.hideOptions()

        // A blank path means no usable recording, so the user sees the generic error and the
        // dialog closes.
        if (filePath.isBlank()) {
            (getActivity() as BaseActivity).showGenericError()
            host.dismiss()
            return
        }

        val media = CapturedMedia().apply {
            file = File(filePath)
            temporary = true
            mirrored = true
            feature = if (host.isMeWe) ContentFeature.MEWE_ME else ContentFeature.MEWE_WE
            rotation = 500
            duration = 500
        }

        try {
            // Opening the file throws IOException when it is missing, and that skips straight to
            // the catch below.
            val fis = FileInputStream(media.actualPath)
            var duration = 0
            // Any failure while reading the duration, including parseInt on a missing value,
            // leaves duration at 0, so the preview still plays.
            try {
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(fis.fd)
                    duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                } finally {
                    try {
                        mmr.release()
                    } catch (e: Exception) {
                    }
                }
            } catch (ignored: Exception) {
            }

            host.findViewById<TextureVideoView>(ViewIds.content_preview_video).visibility = View.VISIBLE
            // The preview plays through the same descriptor that the duration was read from.
            host.findViewById<TextureVideoView>(ViewIds.content_preview_video).setDataSource(fis.fd)
            host.findViewById<TextureVideoView>(ViewIds.content_preview_video).play()

            // A duration of 0 means extraction failed, and then the counter is not restarted.
            if (duration != 0) {
                host.findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).startTimer(duration.toLong(), null)
            }

            // The message is created on the io scheduler and delivered on the main thread. The
            // subscription is added to the activity's disposables.
            val data = MessageData(host.thread, MessageType.VIDEO)
            data.setAttachmentData(media.actualPath, media.rotation, media.duration, media.expireTime, media.isEdited, media.contentFeature)
            (getActivity() as BaseActivity).disposables.add(
                    data.createLocalMessage()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PreviewMessageConsumer(this, data)))
            // On success this return skips the failure path below.
            return
        } catch (ignored: IOException) {
            // Reached only when an IOException is thrown inside the try, so the finished state is
            // cleared first.
            host.setFinished(false)
        }

        if (host.finishedFlag.get()) {
            return
        }

        // This error path runs only after the IOException branch, and only if the flag is no
        // longer set.
        failUnsupported()
    }

    override fun onPreviewSizeChanged(width: Int, height: Int) {
        host.updatePreviewSize(width, height)
    }

    override fun onCameraSwitched(front: Boolean) {
        host.hideFocusView()
    }

    /**
     * A stop with compression simply closes the dialog. A stop without it is reported as
     * unsupported.
     */
    override fun onStopped(useCompression: Boolean) {
        host.setFinished(false)
        if (useCompression) {
            host.dismiss()
        } else {
            failUnsupported()
        }
    }

    override fun onError(e: Exception) {
        failUnsupported()
    }

    override fun outputFile(): File {
        return CameraImageUtils.createOutputFile(host.context, true)
    }

    /**
     * Shared error exit. It requires the host's activity to be a BaseActivity, and it does nothing
     * once the dialog has finished.
     */
    override fun failUnsupported() {
        if (host.finishedFlag.get()) return

        (getActivity() as BaseActivity).showGenericError()
        host.dismiss()
    }
}
