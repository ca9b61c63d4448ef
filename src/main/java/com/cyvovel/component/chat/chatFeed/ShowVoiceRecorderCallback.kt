/*
 * Opens the activity's voice recorder each time it is called.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Callback3

internal class ShowVoiceRecorderCallback(private val activity: ChatMessagesActivity) : Callback3 {

    override fun call() {
        activity.showVoiceRecorder()
    }
}
