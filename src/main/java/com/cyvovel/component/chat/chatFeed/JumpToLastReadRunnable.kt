/*
 * Fades out the owner activity's jump-to-last-read layout through AnimUtils.fadeOut; that view is
 * cast to LinearLayout, so it must be one.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import io.reactivex.functions.Action
import unnamed.AnimUtils

internal class JumpToLastReadRunnable(private val owner: ScrollToLastReadRunnable) : Action {

  override fun run() {

    AnimUtils.fadeOut(owner.activity.findViewById<View>(ViewIds.layoutJumpToLastReadMessage) as LinearLayout)
  }
}
