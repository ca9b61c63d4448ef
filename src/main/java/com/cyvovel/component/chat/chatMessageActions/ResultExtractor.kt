/*
 * Turns the actions screen's activity result into a ChatMessageActionRouter.Result. An emoji under
 * "emoji" wins over an action under CHAT_MESSAGE_ACTION, so only one field is ever set. A failed
 * result, missing extras or neither key throws IllegalStateException, which the mapped Maybe
 * reports as an error.
 */
package com.cyvovel.component.chat.chatMessageActions

import unnamed.ActivityResultHub
import unnamed.EmojiKey
import io.reactivex.functions.Function

internal object ResultExtractor : Function<ActivityResultHub.RequestResult, ChatMessageActionRouter.Result> {
    override fun apply(requestResult: ActivityResultHub.RequestResult): ChatMessageActionRouter.Result {
        val data = requestResult.data
        val extras = data?.extras

        if (requestResult.isSuccess && extras != null) {
            if (extras.containsKey("emoji")) {
                val emojiKey = extras["emoji"] as EmojiKey
                return ChatMessageActionRouter.Result(emojiKey, null)
            }

            if (extras.containsKey(ChatMessageActionRouter.CHAT_MESSAGE_ACTION)) {
                val chatMessageAction = extras[ChatMessageActionRouter.CHAT_MESSAGE_ACTION] as ChatMessageAction
                return ChatMessageActionRouter.Result(null, chatMessageAction)
            }
        }

        throw IllegalStateException()
    }
}
