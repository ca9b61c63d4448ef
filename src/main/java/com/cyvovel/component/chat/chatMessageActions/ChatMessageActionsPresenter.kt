/*
 * Drives the chat screen's message actions: the single-message menu reached through the action
 * picker, and the multi-select bar. A picker result arrives through showEmojiPicker and goes to
 * updateEmojiWidget or handleMessageAction. SELECT_MORE makes the bar visible, and from then on
 * selectedMessages, the bar's visibility and the adapter redraw stay in step through
 * toggleSelection and clearSelection. Bar actions reach handleSelectionAction through the listener
 * set in init. Deletion always passes through a confirmation dialog before sendMessages runs.
 */
package com.cyvovel.component.chat.chatMessageActions

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity
import com.cyvovel.model.entity.PendingData
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.activity.ChatMessageEditingActivity
import com.cyvovel.ui.activity.ForwardingActivity
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.util.FileDownloader
import com.cyvovel.util.helpers.text.TextHelper
import javax.inject.Inject
import mewe.emoji.ui.widget.ChatEmojiconsWidget
import unnamed.ApiClient
import unnamed.ChatAttachmentJob
import unnamed.ChatMessageStore
import io.reactivex.Completable
import unnamed.DialogHelper
import io.reactivex.disposables.Disposable
import unnamed.EmojiKey
import unnamed.EmojiReactionHelper
import unnamed.ImageUrlBuilder
import unnamed.ReportDialogs
import unnamed.MessageDecorator
import unnamed.PendingDataStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy
import unnamed.toArrayList

class ChatMessageActionsPresenter(
    private val activity: ChatMessagesActivity,
    private val messageActionsView: SelectMessageActionView,
    private val adapter: PostListAdapter,
    private val rvChatMessages: RecyclerView,
    private val chatThread: ChatThread,
    private val showParticipantNames: Boolean,
    themeColor: Int
) {

    @Inject
    lateinit var chatMessageDataSource: ChatMessageStore

    @Inject
    lateinit var chatMessageActionRouter: ChatMessageActionRouter

    /**
     * Kept in the order messages were picked, so copied text and forwarded ids follow that order;
     * clearSelection is the only place it is emptied all at once.
     */
    private val selectedMessages = ArrayList<ChatMessage>()

    private val messageDecorator: MessageDecorator

    private var disposable: Disposable? = null

    val currentMessage: ChatMessage?
        get() = messageDecorator.getDateShownMessage()

    /**
     * Selection mode is read off the bar itself, so showing or hiding messageActionsView is what
     * turns it on or off.
     */
    val isSelectionMode: Boolean
        get() = messageActionsView.visibility == View.VISIBLE

    init {
        // Injection runs first so chatMessageDataSource and chatMessageActionRouter are set before
        // any action can use them.
        App.component.inject(this)

        this.messageActionsView.viewModel.setActionListener { action -> handleSelectionAction(action) }
        this.messageActionsView.viewModel.setThemeColor(themeColor)
        messageDecorator = MessageDecorator(adapter, rvChatMessages, showParticipantNames)
    }

    private fun copyTextOfMessages() {
        // Messages without text are skipped so they add no blank lines: for texts "hi", "" and
        // "yo" the clipboard gets "hi\nyo", and with no text at all an empty string is copied.
        val selectedWithText = selectedMessages.filter { !it.textPlain().isNullOrBlank() }
        val selectedTexts = selectedWithText.map { it.textPlain() }
        val messageToCopy = selectedTexts.joinToString("\n")

        TextHelper.copyToClipboard(activity, messageToCopy)
    }

    fun clearSelection() {
        // Hiding the bar ends selection mode, and the full redraw lets every row rebind against
        // the now empty selection.
        messageActionsView.visibility = View.GONE
        selectedMessages.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Own messages go through markMessageDeleted; messages from others go through deleteMessage.
     */
    private fun updateMessageFlag(chatMessage: ChatMessage) {
        if (chatMessage.currentUserMessage()) {
            chatMessageDataSource.markMessageDeleted(chatMessage.id())
        } else {
            chatMessageDataSource.deleteMessage(chatMessage.id())
        }
    }

    /**
     * Shows the message date, together with the participant name when needed.
     */
    private fun bindDateContainer(messageViewHolder: ChatMessageBaseViewHolder, viewPost: ViewPost) {
        val currentMessage = viewPost.chatMessage
        // Does nothing when the post has no message or the row has no date area.
        if (currentMessage != null && messageViewHolder.dateContainer != null) {
            val showDateWithName = showParticipantNames && !viewPost.getBoolean(5)
            if (showDateWithName) {
                messageDecorator.showDateWithName(messageViewHolder.dateContainer, messageViewHolder.participantName, currentMessage)
            } else {
                messageDecorator.showDate(messageViewHolder.dateContainer, currentMessage)
            }
        }
    }

    /**
     * Deletes the given messages and edits the list in place, because local entries are removed
     * from it; callers pass a list of their own.
     */
    internal fun sendMessages(messages: MutableList<ChatMessage>?) {
        if (messages != null && messages.isNotEmpty()) {
            val iterator = messages.iterator()

            while (iterator.hasNext()) {
                val msg = iterator.next()
                // Only messages that are still local are handled in this loop; the others stay in
                // the list for the server path below.
                if (!msg.local()) continue

                // An unsent message loses its upload job, its upload request and its pending send
                // record along with its row, so it cannot be sent later.
                com.evernote.android.job.JobManager.instance().cancelAllForTag(ChatAttachmentJob.tagFor(msg.id()))
                if (!msg.attachmentUrl().isNullOrEmpty()) {
                    ApiClient.cancelByTag(msg.attachmentUrl())
                }
                chatMessageDataSource.deleteMessage(msg.id())
                PendingDataStore.deleteWithType(msg.id(), PendingData.DataType.SEND_CHAT)
                iterator.remove()
            }

            // Counts what remains after local messages were removed. Picking 1 remote and 2 local
            // messages leaves 1 and takes this branch. Picking only local ones leaves 0 and falls
            // to the else branch, which then only broadcasts.
            if (messages.size == 1) {
                val msg = messages[0]
                updateMessageFlag(msg)
                Completable.fromAction(MessageIdRunnable(msg))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
                // Own messages stay in place flagged as deleted, so they are reported as updated;
                // other people's messages were removed, so they are reported as deleted.
                if (msg.currentUserMessage()) {
                    Broadcasts.broadcastChatMessageUpdated(msg.threadId(), msg.id())
                } else {
                    Broadcasts.broadcastChatMessageDeleted(msg.threadId(), msg.id())
                }
            } else {
                val ids = messages.map { m ->
                    this.updateMessageFlag(m)
                    m.id()
                }
                // For remote ids 7 and 9 this gives "7,9".
                val messageIds: String = ids.joinToString(",")
                // With only local messages chosen, no ids are left to send; the list still refreshes.
                if (messages.isNotEmpty()) activity.disposables.add(
                    Completable.fromAction(MessageTextRunnable(messageIds))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
                Broadcasts.broadcastAction("chatMessagesUpdated")
            }
        }
    }

    fun isMessageSelected(chatMessage: ChatMessage) = selectedMessages.contains(chatMessage)

    fun showEmojiPicker(messageViewHolder: RecyclerView.ViewHolder, message: ChatMessage) {
        // No picker is shown for secret threads, for messages that cannot take emoji, or while
        // selecting.
        if (chatThread.isSecret() || !message.canBeEmojified() || isSelectionMode) return
        // The subscription is kept so dispose can end it if the screen closes before the picker
        // returns.
        this.disposable = chatMessageActionRouter
            .openEmojiPicker(message, chatThread, rvChatMessages, messageViewHolder.itemView)
            .subscribeBy(onSuccess = { result ->
                result.emojikey?.let { updateEmojiWidget(it, messageViewHolder, message) }
                result.chatMessageAction?.let { handleMessageAction(it, message) }
            })
    }

    fun toggleSelection(message: ChatMessage) {
        if (!selectedMessages.contains(message)) {
            selectedMessages.add(message)
        } else {
            selectedMessages.remove(message)
        }

        // Removing the last selected message ends selection mode; otherwise the bar gets the
        // updated list.
        if (selectedMessages.isEmpty()) {
            clearSelection()
            adapter.notifyDataSetChanged()
        } else {
            messageActionsView.viewModel.setSelectedMessages(selectedMessages)
        }
    }

    internal fun handleMessageAction(action: ChatMessageAction, chatMessage: ChatMessage) {
        when (action) {
            ChatMessageAction.SELECT_MORE -> {
                // The bar is shown before toggling so isSelectionMode is already true when the
                // message joins the selection.
                messageActionsView.visibility = View.VISIBLE
                toggleSelection(chatMessage)
                adapter.notifyDataSetChanged()
            }
            ChatMessageAction.DELETE -> confirmDeleteMessages(mutableListOf(chatMessage))
            ChatMessageAction.COPY -> handleCopyAction(chatMessage)
            ChatMessageAction.DOWNLOAD -> handleDownloadAction(chatMessage)
            ChatMessageAction.FORWARD -> handleForwardAction(chatMessage)
            ChatMessageAction.EDIT -> handleEditAction(chatMessage)
            ChatMessageAction.REPORT -> handleReportAction(chatMessage)
            ChatMessageAction.CANCEL -> {}
        }
    }

    private fun confirmDeleteMessages(messages: MutableList<ChatMessage>) {
        // The count both picks the plural form and fills in the text, so 3 messages get the 3-item
        // wording.
        val message = activity.resources.getQuantityString(R.plurals.forwarding_confirmation_delete_message, messages.size, messages.size)
        // Nothing is deleted unless the dialog is confirmed.
        DialogHelper.showConfirmDialog(activity, message) { sendMessages(messages) }
    }

    private fun handleEditAction(chatMessage: ChatMessage) {
        ChatMessageEditingActivity.start(activity, activity.themeColor, chatMessage.id())
    }

    private fun handleCopyAction(chatMessage: ChatMessage) {
        TextHelper.copyToClipboard(activity, chatMessage.textPlain())
    }

    private fun handleForwardAction(chatMessage: ChatMessage) {
        ForwardingActivity.start(activity, chatMessage.id())
    }

    private fun handleDownloadAction(chatMessage: ChatMessage) {
        val url = chatMessage.attachmentUrl()
        // Downloads the large variant built from the attachment URL, saved under the attachment's
        // name.
        val largeUrl = ImageUrlBuilder(url).largeUrl

        FileDownloader.confirmAndDownload(activity, largeUrl, chatMessage.attachmentName())
    }

    private fun handleReportAction(chatMessage: ChatMessage) {
        // The final argument embeds the reported message's id and its thread id.
        ReportDialogs.showReportDialog(
            activity, activity.themeColor, false, chatMessage.threadId(),
            chatMessage.ownerId(), chatMessage.ownerName(), false, "",
            "</>{ type: \"message\", \"messageId\": ${chatMessage.id()}, \"threadId\": ${chatMessage.threadId()} }"
        )
    }

    internal fun handleSelectionAction(action: ChatMessageAction) {
        when (action) {
            ChatMessageAction.FORWARD -> {
                // Ids keep selection order.
                val ids = selectedMessages.map { it.id() }
                ForwardingActivity.start(activity, ids.toArrayList())
            }
            ChatMessageAction.DELETE -> {
                // A copy is passed because clearSelection below empties selectedMessages before
                // the dialog is answered, and sendMessages also removes entries from the list it
                // gets.
                confirmDeleteMessages(selectedMessages.toMutableList())
            }
            ChatMessageAction.COPY -> {
                copyTextOfMessages()
            }
            ChatMessageAction.EDIT,
            ChatMessageAction.DOWNLOAD,
            ChatMessageAction.CANCEL,
            ChatMessageAction.SELECT_MORE,
            ChatMessageAction.REPORT -> {}
        }

        // Every bar action ends selection mode, including the ones that do nothing here.
        clearSelection()
    }

    internal fun updateEmojiWidget(emojiKey: EmojiKey, messageViewHolder: RecyclerView.ViewHolder, chatMessage: ChatMessage) {
        val emojiWidget = messageViewHolder.itemView.findViewById<ChatEmojiconsWidget>(R.id.emojiWidget)
        val placeholder = messageViewHolder.itemView.findViewById<View>(R.id.emojiOffsetPlaceholder)

        if (emojiWidget != null) {
            // Chooses between undo and add: if the current user already reacted with an emoji of
            // this shortName, the tap removes that reaction, otherwise it adds one.
            val isUserReacted = chatMessage.emojicons.any { it.emojiKey?.shortName == emojiKey.shortName &&
                    it.userReacted }

            if (isUserReacted) {
                EmojiReactionHelper.undoEmojiReaction(activity, emojiWidget, emojiKey, chatMessage)
                // The placeholder is hidden only once the last reaction is gone.
                if (chatMessage.emojicons.isEmpty()) {
                    placeholder.visibility = View.GONE
                }
            } else {
                placeholder?.visibility = View.VISIBLE
                EmojiReactionHelper.addEmojiReaction(activity, emojiWidget, emojiKey, chatMessage)
            }

        }
    }

    fun dispose() {
        // Only the pending picker subscription is cancelled.
        disposable?.dispose()
    }

    // The chat screen's names: selection mode is on, end it, and let go when the screen closes.
    fun isActive() = isSelectionMode

    fun cancel() = clearSelection()

    fun release() = dispose()

    fun onMessageClicked(messageViewHolder: ChatMessageBaseViewHolder, viewPost: ViewPost) {
        val chatMessage = viewPost.chatMessage

        // Outside selection mode a tap shows the date, and only for messages whose expiresDate is
        // 0; in selection mode a tap toggles the checkbox of a selectable message.
        if (!isSelectionMode) {
            if (chatMessage!!.expiresDate() == 0L) {
                bindDateContainer(messageViewHolder, viewPost)
            }
        } else if (chatMessage != null && chatMessage.isSelectable()) {
            messageViewHolder.checkBox?.toggle()
        }
    }
}
