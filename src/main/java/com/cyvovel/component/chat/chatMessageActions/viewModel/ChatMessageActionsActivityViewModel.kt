package com.cyvovel.component.chat.chatMessageActions.viewModel

import android.content.res.Resources
import android.databinding.BaseObservable
import android.text.TextUtils
import com.cyvovel.component.chat.chatMessageActions.ChatMessageAction
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionRouter
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import unnamed.AccountTypeProvider
import unnamed.DisplayEmoji

/**
 * Model of the screen that shows the actions of one chat message above the emoji picker. The
 * actions offered depend on the message; a click sends the action back through the router.
 */
class ChatMessageActionsActivityViewModel(
    private val resources: Resources,
    val thread: ChatThread,
    val message: ChatMessage,
    private val appSettings: AccountTypeProvider,
    private val router: ChatMessageActionRouter
) : BaseObservable() {

    /** The reactions already on the message, shown preselected in the picker. */
    val emojicons: List<DisplayEmoji>
        get() = message.emojicons

    val actions: List<ChatMessageAction> = buildActions()

    fun title(action: ChatMessageAction): String = resources.getString(action.titleRes)

    fun onActionClick(action: ChatMessageAction) {
        router.dispatchAction(action)
    }

    private fun buildActions(): List<ChatMessageAction> {
        val own = message.currentUserMessage()
        val hasText = !TextUtils.isEmpty(message.textPlain())
        val result = ArrayList<ChatMessageAction>()
        if (own && hasText && !thread.isSecret()) result.add(ChatMessageAction.EDIT)
        if (hasText) result.add(ChatMessageAction.COPY)
        if (message.canForward()) result.add(ChatMessageAction.FORWARD)
        if (!TextUtils.isEmpty(message.attachmentUrl())) result.add(ChatMessageAction.DOWNLOAD)
        if (own) result.add(ChatMessageAction.DELETE)
        result.add(ChatMessageAction.SELECT_MORE)
        if (!own && appSettings.isConsumer) result.add(ChatMessageAction.REPORT)
        result.add(ChatMessageAction.CANCEL)
        return result
    }
}
