/*
 * On tap, runs the presenter's onResume again to reload the feed state.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View

internal class JumpActionClickListener(private val activity: ChatMessagesActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.presenter.onResume()
  }
}
