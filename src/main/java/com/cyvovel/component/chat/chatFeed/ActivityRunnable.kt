/*
 * Action that hides the activity's progress indicator via hideProgressSafely when run.
 */
package com.cyvovel.component.chat.chatFeed

import io.reactivex.functions.Action

internal class ActivityRunnable(private val activity: ChatMessagesActivity) : Action {

  override fun run() {
    activity.hideProgressSafely()
  }
}
