/*
 * Describes each bubble shape: its aspect ratio from width and height, a normal and a flipped
 * drawable, and four text insets that computePadding turns into pixel padding for a given bubble
 * size.
 */
package com.cyvovel.ui.component.overlay

import com.cyvovel.pro.R
import com.cyvovel.util.GeometryUtils

enum class BubbleStyle(val width: Int,
                                val height: Int,
                                 private val chatResId: Int,
                                 private val thoughtResId: Int,
                                 leftInset: Float,
                                 topInset: Float,
                                 rightInset: Float,
                                 bottomInset: Float) {

  CHAT(160, 126, R.drawable.ic_chat_bubble, R.drawable.ic_chat_bubble_flipped, 14.375f, 18.253f, 15f, 26.19f),
  THOUGHT(175, 121, R.drawable.ic_thought_bubble, R.drawable.ic_thought_bubble_flipped, 18.285f, 21.487f, 32.571f, 21.487f);

  /**
   * Stored in left, top, right, bottom order; computePadding reads them by these indices.
   */
  private val insets: FloatArray = floatArrayOf(leftInset, topInset, rightInset, bottomInset)

  fun getDrawableRes(flipped: Boolean): Int {
    return if (flipped) thoughtResId else chatResId
  }

  fun computePadding(size: Float, flipped: Boolean): IntArray {
    // Flipping mirrors the shape, so the left and right insets swap while top and bottom stay put;
    // all four are scaled by the same size, which is the bubble width.
    val paddingLeft = if (flipped) insets[2] else insets[0]
    val paddingRight = if (flipped) insets[0] else insets[2]
    val paddingTop = insets[1]
    val paddingBottom = insets[3]
    return intArrayOf(GeometryUtils.percentOf(size, paddingLeft).toInt(),
        GeometryUtils.percentOf(size, paddingTop).toInt(),
        GeometryUtils.percentOf(size, paddingRight).toInt(),
        GeometryUtils.percentOf(size, paddingBottom).toInt())
  }
}
