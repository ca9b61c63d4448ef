/*
 * Turns chat broadcasts into fragment reloads; any other action is ignored.
 */
package com.cyvovel.ui.fragment.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChatUpdateReceiver(private val fragment: BaseChatThreadsFragment) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    when (intent.action) {
      "chatThreadsUpdated", "chatStatusUpdated" -> if (fragment.loading) {
        fragment.reloadThreads()
      }
      "chatThreadsReload", "reloadAllFeed" -> {
        // Starts over from the first threads.
        fragment.loadInitialThreads()
      }
    }
  }
}
