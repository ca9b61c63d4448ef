package com.cyvovel.component.chat.chatFeed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.model.entity.NotContactData
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThreadParticipant
import com.cyvovel.ui.component.audio.VoiceRecorder
import com.cyvovel.ui.component.chat.PhotoPreviewPopup
import com.cyvovel.ui.component.chatRequest.ChatRequestPresenter
import com.cyvovel.ui.component.inputView.ChatInputView
import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView
import com.cyvovel.ui.component.tagsMentions.view.TMEditText
import unnamed.ScreenUtils
import unnamed.UiUtils

// The chat screen's names for members of the views and helpers it drives.

/** The input follows the list's scrolling and stays above [anchor]. */
internal fun ChatInputView.attachTo(recyclerView: RecyclerView, anchor: View) = attachRecyclerView(recyclerView, anchor)

/** Moves the input back to its resting place, e.g. after the list jumped to the newest message. */
internal fun ChatInputView.refresh() = hide()

internal fun ChatInputView.setOptionsCollapsed(collapsed: Boolean) {
    if (collapsed) shareOptionsView.hideOptions()
}

/** Undoes an earlier disable(...): typing is possible again. */
internal fun ChatInputView.enableInput() = clearDisabled()

internal fun ChatShareOptionsView.hide() = hideOptions()

internal fun ChatShareOptionsView.reset() = restoreControls()

internal fun ChatShareOptionsView.setListener(listener: ChatShareOptionsView.OptionsToggleListener) = addOptionsListener(listener)

/** Mentions offer the thread's members: group, event, multi-person and team chats. */
internal fun TMEditText.setMentionContext(groupId: String?, eventId: String?, isMultiChat: Boolean, isTeam: Boolean,
                                          participants: List<ChatThreadParticipant>?) =
        setParticipants(groupId, eventId, isMultiChat, isTeam, participants)

/** The recorder panel covers the input: it takes the input's height. */
internal fun VoiceRecorder.setInputHeight(height: Int) = setHeight(height)

internal fun VoiceRecorder.setHorizontalOffset(offset: Int) = setWidthMargin(offset)

/** Height of the soft keyboard last measured in the current orientation. */
internal fun UiUtils.keyboardHeight(): Int =
        if (ScreenUtils.isPortrait()) ScreenUtils.portraitKeyboardHeight else ScreenUtils.landscapeKeyboardHeight

internal fun ChatRequestPresenter.showRequest(data: NotContactData) = bindData(data)

internal fun ChatRequestPresenter.release() = dismissDialog()

internal fun PhotoPreviewPopup.showMessage(message: ChatMessage) = enqueueMessage(message)
