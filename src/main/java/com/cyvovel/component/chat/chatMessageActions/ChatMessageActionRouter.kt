/*
 * Opens the message actions screen for a chosen message and turns what it returns into a Result.
 * openEmojiPicker puts the message, the thread and weak references to the list and the tapped row
 * into the intent. It starts the screen with a fade under ROUTE_GET_EMOJI and returns a Maybe from
 * openForResult under that same code, mapped through ResultExtractor. dispatchAction puts a chosen
 * action into an intent under CHAT_MESSAGE_ACTION, the key ResultExtractor looks for.
 */
package com.cyvovel.component.chat.chatMessageActions

import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.view.View
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.activity.emojiPicker.ChatMessageActionsActivity
import unnamed.ActivityResultHub
import unnamed.BaseAction
import unnamed.EmojiKey
import io.reactivex.Maybe
import unnamed.putToHeap
import unnamed.weakRef

class ChatMessageActionRouter(dispatcher: ActivityResultHub) : BaseAction(dispatcher) {

    /**
     * At most one field is set, because ResultExtractor fills either the emoji or the action.
     */
    data class Result(val emojikey: EmojiKey? = null, val chatMessageAction: ChatMessageAction? = null)

    fun dispatchAction(chatMessageAction: ChatMessageAction) {
        postIntent {
            putExtra(CHAT_MESSAGE_ACTION, chatMessageAction)
        }
    }

    fun openEmojiPicker(message: ChatMessage,
                        chatThread: ChatThread,
                        rootView: View,
                        viewToHighlight: View): Maybe<Result> {
        navigate {
            val intent = Intent(this, ChatMessageActionsActivity::class.java)

            val optionsCompat = ActivityOptionsCompat.makeCustomAnimation(
                    this, R.anim.fade_in, R.anim.fade_out)

            intent.putToHeap("chatMessage", message)
            intent.putToHeap("chat_thread", chatThread)
            intent.putToHeap("ROOT_VIEW", rootView.weakRef())
            intent.putToHeap("HIGHLIGHT_VIEW", viewToHighlight.weakRef())

            if (optionsCompat != null) {
                startActivityForResult(intent, ROUTE_GET_EMOJI, optionsCompat.toBundle())
            } else {
                startActivityForResult(intent, ROUTE_GET_EMOJI)
            }
        }

        return openForResult<Result>(ROUTE_GET_EMOJI).map(ResultExtractor)
    }

    companion object {
        const val CHAT_MESSAGE_ACTION = "chatMessageAction"
        const val ROUTE_GET_EMOJI = 562
    }
}
