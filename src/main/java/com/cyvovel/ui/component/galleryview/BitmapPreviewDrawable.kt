/*
 * Wraps an optional bitmap as a Drawable that draws it unscaled at the canvas origin, sending
 * alpha and color filter through one shared paint and reporting the bitmap's size, or zero without
 * one, as its intrinsic size.
 */
package com.cyvovel.ui.component.galleryview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class BitmapPreviewDrawable(private val bitmap: Bitmap?) : Drawable() {

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        if (bitmap != null && !bitmap.isRecycled) canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }

    override fun getIntrinsicHeight(): Int {
        return bitmap?.height ?: 0
    }

    override fun getIntrinsicWidth(): Int {
        return bitmap?.width ?: 0
    }

    /**
     * Bitmap filtering smooths the image when the canvas draws it scaled.
     */
    private val paint = Paint().apply {
        isFilterBitmap = true
    }
}
