/*
 * Editable overlay text drawn inside a bubble image, with each subclass choosing the BubbleStyle.
 * init sizes the view from the screen and the style's aspect ratio, then sets the padding. Taps go
 * through a GestureDetector to BubbleGestureListener, whose flip tap runs animateBubble. Through
 * BubbleAnimatorListener, that animation calls flipBubble at its midpoint. pinned holds the mirror
 * state, which refreshImage and applyPadding read to pick the drawable and the side insets.
 */
package com.cyvovel.ui.component.overlay

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.support.v4.content.ContextCompat
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.pro.R
import android.support.v4.content.res.ResourcesCompat
import unnamed.ScreenUtils

abstract class SpeechBubbleView(context: Context, parentView: ViewGroup, state: OverlayState?): BaseOverlayEditText(context, parentView, state) {

  /**
   * Built on first touch, after construction has finished.
   */
  private val gestureDetector by lazy { buildGestureDetector(context) }

  private lateinit var image: ImageView
  private lateinit var bubble: BubbleStyle

  private var bubbleHeight: Int = 0
  private var bubbleWidth: Int = 0

  /** True while the bubble is mirrored (its tail on the other side). */
  private var pinned = false

  private fun buildGestureDetector(context: Context): GestureDetector {
    return GestureDetector(context, BubbleGestureListener(this))
  }

  internal fun flipBubble() {
    // Mirrored bubble: swap the handle offsets with the rotate offsets
    handleMargin = rotateLeft.also { rotateLeft = handleMargin }
    handleTop = rotateTop.also { rotateTop = handleTop }

    parseEmojis()
    pinned = !pinned
    // pinned must change before refreshImage, which picks the drawable and padding from it.
    refreshImage(0)
  }

  internal fun animateBubble() {
    val firstHalfAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
        PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
        PropertyValuesHolder.ofFloat("scaleY", 1f, 0f))

    val secondHalfAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
        PropertyValuesHolder.ofFloat("scaleX", 1f),
        PropertyValuesHolder.ofFloat("scaleY", 1f))

    firstHalfAnimator.addListener(BubbleAnimatorListener(this, secondHalfAnimator))
    firstHalfAnimator.interpolator = AnticipateInterpolator()
    firstHalfAnimator.duration = ScreenUtils.getWidth200().toLong()
    firstHalfAnimator.start()
  }

  private fun applyPadding() {
    with(bubble.computePadding(bubbleWidth.toFloat(), pinned)) {
      setPadding(get(0), get(1), get(2), get(3))
    }
  }

  override fun init(context: Context) {
    bubble = getBubble()
    val displaySize = ScreenUtils.getDisplaySize(context)
    val aspectRatio = bubble.width.toFloat() / bubble.height.toFloat()
    // Half the shorter screen side: on 1080x1920 the width is 540, and CHAT's ratio of 160/126
    // gives a height of 425.25, truncated to 425.
    bubbleWidth = (Math.min(displaySize.x, displaySize.y) / 2.0f).toInt()
    bubbleHeight = (bubbleWidth / aspectRatio).toInt()
    image = ImageView(context)

    layoutParams = FrameLayout.LayoutParams(bubbleWidth, bubbleHeight)
    background = null
    filters = emptyArray()
    inputType = 655361
    maxLines = 4
    showFlip = true
    // The handle and rotate offsets start out equal, so a flip leaves them unchanged;
    // ThoughtBubbleView sets them apart after this.
    handleMargin = handleSize / 2
    handleTop = handleSize / 3
    rotateLeft = handleMargin
    rotateTop = handleTop
    applyPadding()
    setTextColor(ContextCompat.getColor(context, R.color.black))
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    refreshImage(0)
    data?.let {
      animParams = AnimParams(it.x, it.y, it.rotation, it.scale)
      animateTo(it.x, it.y, it.rotation, it.scale)
    }
  }

  override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    super.onTextChanged(text, start, before, count)

    // Removes the last character once the text runs past four lines
    fun fixLinesOverShift(lineCount: Int) {
      if (lineCount > 4) {
        // Sends only the key-down of a delete key, removing one character; the resulting text
        // change checks the line count again.
        dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
            KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
      }
    }

    // Before the first layout lineCount is 0, so non-empty text is measured with a StaticLayout at
    // the inner width to get its real line count.
    if (TextUtils.isEmpty(text) || text.isEmpty() || lineCount != 0) {
      fixLinesOverShift(lineCount)
    } else {
      val pWidth = width - paddingLeft - paddingRight
      if (pWidth >= 0) {
        val layout = StaticLayout(text, paint, pWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true)
        fixLinesOverShift(layout.lineCount)
      } else {
        fixLinesOverShift(lineCount)
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    // The image is drawn first so the text sits on top of the bubble.
    image.draw(canvas)
    super.onDraw(canvas)
  }

  override fun onLayout(isChanged: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(isChanged, left, top, right, bottom)
    image.layout(left, top, right, bottom)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // The detector's result is ignored, so the base view still handles every touch.
    gestureDetector.onTouchEvent(event)
    return super.onTouchEvent(event)
  }

  protected open fun refreshImage(color: Int) {
    val res = resources
    image.setImageDrawable(ResourcesCompat.getDrawable(res, bubble.getDrawableRes(pinned), null))
    applyPadding()
  }

  abstract fun getBubble(): BubbleStyle
}
