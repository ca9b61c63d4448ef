/*
 * Thought variant of the bubble: THOUGHT style, type 1.
 */
package com.cyvovel.ui.component.overlay

import android.content.Context
import android.view.ViewGroup

class ThoughtBubbleView(context: Context, parentView: ViewGroup, state: OverlayState?): SpeechBubbleView(context, parentView, state) {

  override fun init(context: Context) {
    super.init(context)
    // Runs after super.init has already applied the padding and gives distinct handle and rotate
    // offsets; with handleSize 30, the handle offsets become 30 and 15 and the rotate offsets 10
    // and 15.
    handleMargin = handleSize
    handleTop = handleSize / 2
    rotateLeft = handleSize / 3
    rotateTop = handleSize / 2
  }

  override fun getBubble(): BubbleStyle {
    return BubbleStyle.THOUGHT;
  }

  override fun getType(): Int {
    return 1;
  }
}
