/*
 * Draws a bitmap stretched to fill the view, clipped by insets from each edge. Every clip and
 * image property delegates to InvalidatingProperty, so each assignment calls the overridden
 * invalidate. That call recomputes the clip rectangle and the full-size destination rectangle
 * before requesting a redraw, and onDraw then only applies those cached rectangles.
 */
package com.cyvovel.ui.component.mediaPicker.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ClippingImageView : View {

    private val clipBottomProperty = InvalidatingProperty<Int>(0)
    private val clipLeftProperty = InvalidatingProperty<Int>(0)
    private val clipRightProperty = InvalidatingProperty<Int>(0)
    private val clipTopProperty = InvalidatingProperty<Int>(0)
    private val imageDrawableProperty = InvalidatingProperty<Drawable?>(null)
    private val imageBitmapProperty = InvalidatingProperty<Bitmap?>(null)

    private val bitmapPaint = Paint().apply { isFilterBitmap = true }
    private val clipRect = RectF()
    private val imageRect = Rect()

    var clipBottom by clipBottomProperty

    var clipLeft by clipLeftProperty

    var clipRight by clipRightProperty

    var clipTop by clipTopProperty

    /**
     * Setting applies the same inset to left and right; reading returns clipRight.
     */
    var clipHorizontal: Int
        get() = clipRight
        set(value) {
            clipRight = value
            clipLeft = value
            invalidate()
        }

    /**
     * Works like clipHorizontal for top and bottom; reading returns clipTop.
     */
    var clipVertical: Int
        get() = clipTop
        set(value) {
            clipBottom = value
            clipTop = value
            invalidate()
        }

    var imageDrawable by imageDrawableProperty

    var imageBitmap by imageBitmapProperty

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

    /**
     * Insets on both axes are divided by scaleY. Example: width 200, height 100, scaleY 2 and all
     * insets 20 give a clip rectangle from (10, 10) to (190, 90).
     */
    override fun invalidate() {
        clipRect.set(clipLeft / scaleY,
                clipTop / scaleY,
                width - clipRight / scaleY,
                height - clipBottom / scaleY)
        imageRect.set(0, 0, width, height)
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) return
        val bitmap = imageBitmap
        // Returns early when no usable bitmap is set. The null source rectangle draws the whole
        // bitmap scaled into imageRect, without keeping its aspect ratio.
        if (bitmap == null || bitmap.isRecycled) return
        canvas.save()
        canvas.clipRect(clipRect)
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint)
        canvas.restore()
    }

    private inner class InvalidatingProperty<T>(initialValue: T)
        : ObservableProperty<T>(initialValue) {
        /**
         * Runs on every set, even when the new value equals the old one.
         */
        override fun afterChange(
                property: KProperty<*>,
                oldValue: T,
                newValue: T
        ) {
            invalidate()
        }
    }
}
