/*
 * Watches the message input in a non-robot thread. The first time the input holds text, it sets
 * activity.messagesLoaded, schedules a ChatActivityRunnable after ChatThreadActions.timeoutMillis,
 * and runs a StringRunnable for the thread id on the IO scheduler.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.ui.component.robotchat.RobotChat
import com.cyvovel.util.TextWatcherAdapter
import unnamed.ChatThreadActions
import io.reactivex.schedulers.Schedulers
import unnamed.Tasks
import io.reactivex.Completable

class ChatSendClickHandler(val activity: ChatMessagesActivity) : TextWatcherAdapter() {

    override fun onTextChanged(text: String) {
        val thread = activity.chatThread
        if (thread != null && !RobotChat.isRobotThread(thread.id())) {
            val id = activity.chatThread!!.id()

            if (!activity.messagesLoaded) {

                val messageInput = activity.messageInput
                if (messageInput != null) {
                    val editableText = messageInput.getText()
                    if (editableText != null && editableText.length > 0) {
                        // Set before the work starts, so later keystrokes return at the
                        // messagesLoaded check until something clears the flag.
                        activity.messagesLoaded = true

                        Tasks.runDelayed(ChatActivityRunnable(this), ChatThreadActions.timeoutMillis)

                        // Kept in activity.disposables so it is disposed along with the activity's
                        // other subscriptions.
                        activity.disposables.add(Completable.fromAction(StringRunnable(id))
                                .subscribeOn(Schedulers.io())
                                .subscribe())
                    }
                }
            }
        }
    }
}
