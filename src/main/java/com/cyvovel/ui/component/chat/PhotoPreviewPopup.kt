/*
 * Shows queued chat photo and video attachments one at a time in a popup that is sized to the
 * anchor view and placed over it. enqueueMessage builds a ChatAttachment from each incoming
 * ChatMessage and queues it. If nothing is loading yet, the popup appears and loadNextPreview
 * passes the result of DequeueImageCallable to PreviewTaskConsumer, or to PreviewErrorConsumer on
 * failure. dismissOrShowNext then loads the next item, or closes the popup when the queue is
 * empty.
 */
package com.cyvovel.ui.component.chat

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.TextureVideoView
import com.cyvovel.ui.component.robotchat.RobotChat
import com.cyvovel.util.CancelableCountDownTimer
import com.cyvovel.util.TeamColorHelper
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.Tasks
import io.reactivex.Single

/**
 * Displays queued chat photo and video attachments in a popup over the anchor view
 */
class PhotoPreviewPopup(
    private val activity: BaseActivity,
    private val anchor: View
) : PopupWindow() {

    /**
     * Attachments waiting to be shown; enqueueTask appends to it, clearQueue empties it, and
     * dismissOrShowNext checks it to decide whether to close.
     */
    private val pendingTasks = ArrayList<ChatAttachment>()
    internal val imagesQueue get() = pendingTasks
    /**
     * True from the first loadNextPreview until dismiss; while it is set, enqueueTask only queues
     * and neither shows nor loads.
     */
    private val isLoading = AtomicBoolean()
    internal var activityRef: WeakReference<BaseActivity>? = null

    lateinit var rootLayout: FrameLayout

    lateinit var photoView: ImageView

    lateinit var videoView: TextureVideoView

    lateinit var progressBar: ProgressBar

    lateinit var countButton: Button

    /**
     * Length passed to the countdown timer that PreviewLoadListener starts for countdown
     * attachments, which ticks every 1000 ms.
     */
    internal val countdownMillis = 10000L

    internal var pendingJob: CancelableCountDownTimer? = null
    internal var currentTask: ChatAttachment? = null
    /**
     * Posted by PreviewLoadListener with a 2000 ms delay after a non-countdown image appears;
     * dismiss removes it from Tasks so it cannot fire after the popup closes.
     */
    internal val advanceRunnable = StatusRefreshTask(this)

    init {
        initViews()
    }

    private fun initViews() {
        activityRef = WeakReference(activity)
        val inflater = activity.layoutInflater
        val photoPreiewer = inflater.inflate(R.layout.view_chat_photo_previewer, null /*root*/);
        countButton = photoPreiewer.findViewById(com.cyvovel.R.id.mCountText)
        progressBar = photoPreiewer.findViewById(com.cyvovel.R.id.mProgress)
        photoView = photoPreiewer.findViewById(com.cyvovel.R.id.photoView)
        videoView = photoPreiewer.findViewById(com.cyvovel.R.id.mVideoView)
        rootLayout = photoPreiewer.findViewById(com.cyvovel.R.id.root)
        countButton.background.setColorFilter(TeamColorHelper.getTeamColor(), PorterDuff.Mode.SRC_ATOP)
        photoView.setOnClickListener(RetryClickListener(this))
        videoView.setOnClickListener(ViewClickListener(this))
        rootLayout.setOnClickListener(CloseClickListener(this))
        setContentView(photoPreiewer)
    }

    private fun loadNextPreview() {
        // Set before subscribing so that an enqueue arriving during the load does not start a
        // second one.
        isLoading.set(true)
        activity.disposables.add(
                Single.fromCallable(DequeueImageCallable(this))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PreviewTaskConsumer(this),
                                PreviewErrorConsumer(this))
        )
    }

    private fun showAtAnchor() {

        if (activityRef == null) {
            return
        }
        var activity: BaseActivity? = activityRef!!.get()
        if (activity != null) {
            animationStyle = R.style.FadeDialogAnimation
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = anchor.width
            height = anchor.height
            // Placed at the window's top-start corner, using the activity's contentTop as the
            // vertical offset and the anchor's width and height as its size.
            showAtLocation(anchor, Gravity.TOP or Gravity.START, 0, activity.contentTop)
        }
    }

    override fun dismiss() {
        pendingJob?.cancelWithCallback()
        // Only a video still playing at dismiss is stopped, released and marked read here.
        if (videoView.isPlaying()) {
            videoView.stop()
            videoView.release()
            currentTask?.let { markMessageRead(it.messageId, it.getThreadId()) }
        }
        Tasks.remove(advanceRunnable)
        videoView.visibility = View.GONE
        photoView.setImageBitmap(null)
        currentTask = null
        super.dismiss()
        // Cleared after super.dismiss so that the next enqueueTask shows the popup again and
        // restarts loading.
        isLoading.set(false)
    }

    fun clearQueue() {
        currentTask = null
        pendingTasks.clear()
    }

    /**
     * Ignored while the chat messages screen is in the background or when message is null.
     */
    fun enqueueMessage(message: ChatMessage?) {

        if (ChatMessagesActivity.isInBackground()) {
            return
        }

        message ?: return

        val task = ChatAttachment(message.attachmentUrl(), false)

        task.isPending = message.expiresIn() != 0L
        task.messageId = message.id()
        task.url = message.threadId()
        task.attachmentType = message.attachmentType()
        task.isReady = message.attachmentIsAnimated()
        task.isVisible = message.attachmentHasLocalUrls()

        enqueueTask(task)
    }

    private fun enqueueTask(task: ChatAttachment) {
        pendingTasks.add(task)
        if (!isLoading.get()) {
            showAtAnchor()
            loadNextPreview()
        }
    }

    /**
     * Skipped for an empty id. Outside robot threads, FetchCallable runs on the io scheduler
     * without waiting for its result. The message is then deleted from the local store and a
     * deletion broadcast is sent, for robot threads too.
     */
    internal fun markMessageRead(messageId: String, threadId: String) {
        if (TextUtils.isEmpty(messageId)) {
            return
        }
        if (!RobotChat.isRobotThread(threadId)) {
            activity.disposables.add(Single.fromCallable(FetchCallable(messageId))
                    .subscribeOn(Schedulers.io())
                    .subscribe())
        }
        App.component.chatMessageStore.deleteMessage(messageId)
        Broadcasts.broadcastChatMessageDeleted(threadId, messageId)
    }

    fun dismissAnimated() {
        if (!isShowing) {
            return
        }
        // Uses PopupWindow.dismiss directly, bypassing this class's cleanup, then shows again at
        // the anchor with the fade animation style.
        super.dismiss()
        showAtAnchor()
    }

    internal fun dismissOrShowNext() {
        if (pendingTasks.isEmpty()) {
            dismiss()
        } else {
            loadNextPreview()
        }
    }
}
