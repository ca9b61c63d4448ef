/*
 * Routes app-internal broadcasts to the chat activity it was built with, switching on the intent
 * action string. Edit, delete and local-add events reach the presenter only when
 * ChatMessagesActivity.isThreadOpened accepts the thread id from the extras, while the typing,
 * closed-thread and renewal events compare that id with the activity's current chatThread. Tooltip
 * actions find the ChatInputView by its view id and anchor a styled tooltip on one of its icons.
 * The reload and block actions unregister this receiver from LocalBroadcastManager, so it hears
 * nothing more until it is registered again.
 */
package com.cyvovel.component.chat.chatFeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.pro.R
import com.cyvovel.ui.component.chat.ChatTitleView
import com.cyvovel.ui.component.inputView.ChatInputView
import unnamed.CallLauncher
import unnamed.SecretChatStarter

/**
 * [BroadcastReceiver] for receiving
 * internal broadcasts from app.
 */
class ChatBroadcastReceiver internal constructor(private val activity: ChatMessagesActivity) : BroadcastReceiver() {

    /**
     * Actions not listed below fall through the when and have no effect.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Get intent props
        val extras = intent.extras

        when (intent.action) {

            // Message updated
            "chatMessageUpdated" -> if (extras != null) {
                // A missing thread id becomes an empty string before it is checked with
                // isThreadOpened.
                val threadId = extras.getString("chatThreadId", "")

                // The presenter hears of the edit only if the thread is open and the extras carry
                // a message id.
                if (ChatMessagesActivity.isThreadOpened(threadId) && extras.containsKey("chatMessageId")) {
                    activity.presenter?.onMessageEdited(extras.getString("chatMessageId", ""))
                }
            }

            // Message deleted
            "chatMessageDeleted" -> if (extras != null) {
                val threadId = extras.getString("chatThreadId", "")

                // The same two checks guard the delete, so a broadcast without a message id is
                // ignored.
                if (ChatMessagesActivity.isThreadOpened(threadId) && extras.containsKey("chatMessageId")) {
                    activity.presenter?.onMessageDeleted(extras.getString("chatMessageId", ""))
                }
            }

            // Local message updated
            "localChatMessageUpdated" -> if (extras != null) {
                val threadId = extras.getString("chatThreadId", "")

                // No key check is made here, so either id may reach the presenter as an empty
                // string.
                if (ChatMessagesActivity.isThreadOpened(threadId)) {
                    activity.presenter.onMessageAdded(
                        extras.getString("localChatMessageId", ""),
                        extras.getString("chatMessageId", "")
                    )
                }
            }

            // Local message per-cent upload
            "chatMessageProgressUpdated" -> if (extras != null) {
                // No thread check is made: the id may be null when the key is absent, and a
                // missing progress becomes 0f.
                val messageId = extras.getString("chatMessageId")
                val progress = extras.getFloat("chatMessageProgress", 0f)
                activity.updateUploadProgress(messageId, progress)
            }

            // User try new Secret chat feature
            "robotChatTrySecretChat" -> {
                CallLauncher.onContextAttached(activity)
            }

            // Tooltip for bot Me icon
            "robotChatMeTooltip" -> {
                // The tooltip branches share one pattern: a string resource, the input view found
                // by ViewIds.chatInputView, one icon as the anchor, and a style; the meme and GIF
                // branches both anchor on the camera icon and differ only in text.
                val text = activity.getString(R.string.chat_bot_me_we_tooltip)
                val inputView = activity.findViewById<ChatInputView>(ViewIds.chatInputView)
                val iconView = inputView.meIcon
                activity.showTooltip(text, iconView, R.style.MeTooltip)
            }

            // Meme tooltip on bot Camera icon
            "robotChatMemeTooltip" -> {
                val text = activity.getString(R.string.chat_bot_camera_tooltip)
                val inputView = activity.findViewById<ChatInputView>(ViewIds.chatInputView)
                val iconView = inputView.cameraIcon
                activity.showTooltip(text, iconView, R.style.CameraTooltip)
            }

            // GIF tooltip on bot Camera icon
            "robotChatGifTooltip" -> {
                val text = activity.getString(R.string.chat_bot_gif_tooltip)
                val inputView = activity.findViewById<ChatInputView>(ViewIds.chatInputView)
                val iconView = inputView.cameraIcon
                activity.showTooltip(text, iconView, R.style.CameraTooltip)
            }

            // Tooltip for bot Mic icon
            "robotChatVoiceTooltip" -> {
                val text = activity.getString(R.string.chat_bot_voice_tooltip)
                val inputView = activity.findViewById<ChatInputView>(ViewIds.chatInputView)
                val iconView = inputView.voiceIcon
                activity.showTooltip(text, iconView, R.style.VoiceTooltip)
            }

            // Tooltip for bot Photo icon
            "robotChatPhotoTooltip" -> {
                val text = activity.getString(R.string.chat_bot_gallery_tooltip)
                val inputView = activity.findViewById<ChatInputView>(ViewIds.chatInputView)
                val iconView = inputView.galleryIcon
                activity.showTooltip(text, iconView, R.style.GalleryTooltip)
            }

            // Need notify typing for current chat
            "chatTyping" -> if (extras != null) {
                val userName = extras.getString("userName", "")
                val threadId = extras.getString("chatThreadId", "")

                // The name must be non-empty and the thread id must equal the current chatThread's
                // id; the null check comes first, so the following !! does not throw.
                if (!TextUtils.isEmpty(userName) && activity.chatThread != null && TextUtils.equals(activity.chatThread!!.id(), threadId)) {
                    val titleView = activity.findViewById<ChatTitleView>(ViewIds.chatTitleView)
                    titleView.showTyping(userName)
                }
            }

            // Need show alert that
            // thread has been closed
            "chatThreadClosed" -> {
                // With no extras, chatId is null; TextUtils.equals treats two nulls as equal and a
                // null against a string as unequal.
                val chatId = extras?.getString("chatThreadId")

                if (activity.chatThread != null && TextUtils.equals(activity.chatThread?.id(), chatId)) {
                    activity.showInputDisabled(ChatMessagesActivity.InputDisabledReason.THREAD_CLOSED)
                }

                // Progress is set to 1f whether or not the thread matched, and a missing message
                // id is passed as an empty string.
                val messageId = extras?.getString("chatMessageId")
                activity.updateUploadProgress(messageId ?: "", 1f)
            }

            // Need show alert for that
            // cloud storage limit reached
            "cloudStorageLimitReached" -> {
                // Show limit info
                activity.showInfoResource(R.string.common_cloud_limit_reached)
            }

            // Stop listening, close the loading dialog
            // and reload the feed
            "reloadAllFeed", "userBlocked" -> if (activity.isRegularThread()) {
                // The receiver unregisters before dismissing the dialog and calling onResume, so
                // later broadcasts no longer reach it; threads that are not regular ignore both
                // actions.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)
                activity.loadingDialog.dismiss()
                activity.presenter.onResume()
            }

            "chatThreadRenewalNeeded" -> {
                if (extras != null) {
                    // The renewal notice is shown only when the id matches the open thread; with
                    // no extras nothing happens.
                    val chatThreadId = extras.getString("chatThreadId")

                    if (activity.chatThread != null && TextUtils.equals(activity.chatThread!!.id(), chatThreadId)) {
                        activity.showInputDisabled(ChatMessagesActivity.InputDisabledReason.RENEWAL_NEEDED)
                    }
                }
            }

            "productDetailsUpdated" -> {
                // restoreState is always called when extras exist; a true result takes the call
                // branch and skips the secret chat branch, while null extras or a false result
                // fall through to it.
                if (extras != null && CallLauncher.restoreState(extras)) {
                    if (activity.chatThread != null && TextUtils.equals(activity.chatThread!!.id(), activity.pendingCameraPath)) {
                        activity.startCall(activity.pendingCallType!!)
                    }
                } else if (SecretChatStarter.isEnabled) {
                    // A renewal flag on the current thread is cleared in three places:
                    // chatThreadStore, the activity's own copy rebuilt through toBuilder, and
                    // other listeners via the chatThreadsUpdated broadcast.
                    if (activity.chatThread != null && activity.chatThread!!.secretChatRenewalNeeded()) {
                        // Clear renewal flag for current user for this thread
                        val chatThreadStore = App.component.chatThreadStore
                        chatThreadStore.setSecretChatRenewalNeeded(activity.chatThread!!.id(), false)

                        // Update current thread
                        activity.chatThread = activity.chatThread!!.toBuilder()
                            .setSecretChatRenewalNeeded(false)
                            .build()

                        // Update threads
                        Broadcasts.broadcastAction("chatThreadsUpdated")
                    }

                    // The input is re-enabled whenever the secret chat feature is on, even if the
                    // thread carried no renewal flag.
                    val inputView = activity.findViewById<ChatInputView>(ViewIds.chatInputView)
                    inputView.clearDisabled()
                }
            }

            // Refresh current thread messages
            "chatMessagesUpdated" -> activity.presenter.onRefresh()

        }
    }

}
