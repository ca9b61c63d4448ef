package com.cyvovel.component.chat.chatMessageActions.viewModel

import android.databinding.BaseObservable
import android.text.TextUtils
import com.cyvovel.component.chat.chatMessageActions.ChatMessageAction
import com.cyvovel.sqlite.model.ChatMessage

/**
 * Model of the bar shown while messages are selected: cancel, copy, delete and forward, each
 * sized to at least minItemWidth. A click reports the item's action to the listener.
 */
class SelectMessageActionViewModel(val minItemWidth: Int) {

    private var actionListener: ((ChatMessageAction) -> Unit)? = null

    val cancelItem = ActionItem(ChatMessageAction.CANCEL)
    val copyItem = ActionItem(ChatMessageAction.COPY)
    val deleteItem = ActionItem(ChatMessageAction.DELETE)
    val forwardItem = ActionItem(ChatMessageAction.FORWARD)

    private val items get() = listOf(cancelItem, copyItem, deleteItem, forwardItem)

    fun setActionListener(listener: (ChatMessageAction) -> Unit) {
        actionListener = listener
    }

    fun setThemeColor(color: Int) {
        items.forEach { it.color = color }
    }

    /**
     * Copy needs text in every selected message, delete needs messages of the current user only,
     * forward needs messages that allow it.
     */
    fun setSelectedMessages(messages: List<ChatMessage>) {
        copyItem.enabled = messages.all { !TextUtils.isEmpty(it.textPlain()) }
        deleteItem.enabled = messages.all { it.currentUserMessage() }
        forwardItem.enabled = messages.all { it.canForward() }
    }

    inner class ActionItem(val action: ChatMessageAction) : BaseObservable() {

        val titleRes: Int get() = action.titleRes
        val iconRes: Int get() = action.iconRes

        var color: Int = 0
            set(value) {
                field = value
                notifyChange()
            }

        var enabled: Boolean = true
            set(value) {
                field = value
                notifyChange()
            }

        fun onClick() {
            if (enabled) actionListener?.invoke(action)
        }
    }
}
