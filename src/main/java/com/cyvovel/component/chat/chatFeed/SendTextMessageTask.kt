/*
 * Sends the chat input's formatted text as a text message. It trims surrounding whitespace, then
 * either sends the text to the current thread and clears the input, or shows an empty-message
 * snackbar. In both cases the thread's saved draft text is then reset to empty.
 */
package com.cyvovel.component.chat.chatFeed

import android.text.TextUtils
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.model.entity.chat.MessageType
import com.cyvovel.pro.R
import unnamed.AppPreferences

class SendTextMessageTask(private val activity: ChatMessagesActivity) : Runnable {
    override fun run() {
        val edit = activity.messageInput!!


        val text = edit.getFormattedText()

        var start = 0
        var end = text.length - 1

        var startCut = false

        // Trim leading and trailing whitespace
        while (start <= end) {
            val c = text[if (!startCut) start else end]

            // Any character at or below space, control characters included, counts as whitespace,
            // as in String.trim.
            val isWhiteSpace = c <= ' '

            if (startCut) {
                if (!isWhiteSpace) {
                    break
                }

                end--
            } else {
                if (isWhiteSpace) {
                    start++
                } else {
                    startCut = true
                }
            }
        }

        // For example, "  hi " gives start 2 and end 3, so the result is "hi". Input that is all
        // whitespace leaves start past end, so the result is an empty string.
        val textToSend = text.subSequence(start, end + 1).toString()

        if (!TextUtils.isEmpty(textToSend)) {
            val thread = activity.chatThread!!
            val messageData = MessageData(thread, MessageType.TEXT)
            messageData.text = textToSend

            activity.sendMessage(messageData)

            activity.messageInput!!.clearAll()
        } else {
            activity.showSnackbar(activity.getString(R.string.chat_error_empty_message))
        }
        val threadId = activity.chatThread!!.id()
        AppPreferences.setChatThreadText("", threadId)
    }

}
