/*
 * Wraps a ChatThread with its last-message preview, computed once at construction.
 */
package com.cyvovel.model.viewModel

import android.text.Spannable
import com.cyvovel.sqlite.model.ChatThread
import unnamed.ChatThreadActions

class ViewChatThread(val chatThread: ChatThread) {

  val lastMessageSpannable: Spannable = ChatThreadActions.getLastMessagePreview(chatThread)

}
