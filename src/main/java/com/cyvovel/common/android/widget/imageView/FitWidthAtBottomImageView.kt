package com.cyvovel.common.android.widget.imageView

import android.content.Context
import android.graphics.Matrix
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * Scales its image to the view's width and pins it to the bottom edge; what does not fit is
 * cut off at the top.
 */
class FitWidthAtBottomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val d = drawable
        if (d != null && d.intrinsicWidth > 0) {
            val scale = (r - l).toFloat() / d.intrinsicWidth
            val m = Matrix()
            m.setScale(scale, scale)
            m.postTranslate(0f, (b - t) - d.intrinsicHeight * scale)
            imageMatrix = m
        }
        return changed
    }
}
