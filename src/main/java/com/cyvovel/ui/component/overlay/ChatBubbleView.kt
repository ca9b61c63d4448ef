/*
 * Chat variant of the speech bubble: CHAT style, type 2, and the base class's default handle
 * offsets.
 */
package com.cyvovel.ui.component.overlay

import android.content.Context
import android.view.ViewGroup

class ChatBubbleView(context: Context, parentView: ViewGroup, state: OverlayState?): SpeechBubbleView(context, parentView, state) {

  override fun getBubble(): BubbleStyle {
    return BubbleStyle.CHAT
  }

  override fun getType(): Int {
    return 2
  }
}
