/*
 * When SecretChat reports completion, broadcasts a reload of the chat threads.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.Broadcasts
import unnamed.SecretChat

internal object ApplicationRefreshCallback : SecretChat.Callback {
    override fun onComplete() {
        Broadcasts.broadcastChatThreadsReload()
    }
}
