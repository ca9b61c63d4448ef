package com.cyvovel.component.chat.chatFeed

import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.VisibilityChangeListener

internal class JumpButtonVisibilityListener(private val activity: ChatMessagesActivity) : VisibilityChangeListener {

  override fun onVisibilityChanged(visible: Boolean) {

    // b() is called only when visible is false and H() exceeds 2; every other case calls a().
    if (!visible) {
      if (activity.layoutManager!!.H() > 2) {
        (activity.findCachedViewById(ViewIds.fabJumpToBottom) as FloatingActionButton).b()
      } else {
        (activity.findCachedViewById(ViewIds.fabJumpToBottom) as FloatingActionButton).a()
      }
    } else {
      (activity.findCachedViewById(ViewIds.fabJumpToBottom) as FloatingActionButton).a()
    }

  }
}
