package com.cyvovel.component.chat.chatFeed

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.VisibilityChangeListener

internal class JumpButtonVisibilityListener(private val activity: ChatMessagesActivity) : VisibilityChangeListener {

  override fun onVisibilityChanged(visible: Boolean) {

    // show() is called only when visible is false and the first completely visible position exceeds 2; every other case calls hide().
    if (!visible) {
      if (activity.layoutManager!!.findFirstCompletelyVisibleItemPosition() > 2) {
        (activity.findViewById<View>(ViewIds.fabJumpToBottom) as FloatingActionButton).show()
      } else {
        (activity.findViewById<View>(ViewIds.fabJumpToBottom) as FloatingActionButton).hide()
      }
    } else {
      (activity.findViewById<View>(ViewIds.fabJumpToBottom) as FloatingActionButton).hide()
    }

  }
}
