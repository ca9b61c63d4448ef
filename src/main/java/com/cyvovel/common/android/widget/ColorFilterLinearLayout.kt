/*
 * LinearLayout whose background drawable is tinted with a stored color in SRC_IN mode, so the
 * drawable keeps its shape and alpha but takes that color. The color and an optional background
 * come from XML attributes, with blue as the default color. setColor and setBackgroundWithColor
 * change the color and then route the background through the overriding setBackground.
 */
package com.cyvovel.common.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cyvovel.pro.R

class ColorFilterLinearLayout: LinearLayout {
    /**
     * Zero means no tint, and setBackground then skips the filter.
     */
    private var colorFilter: Int = 0


    constructor(context: Context) : super(context)

    private fun applyAttributes(context: Context, attributes: AttributeSet) {
        val array = context.obtainStyledAttributes(attributes, R.styleable.ColorFilterLinearLayout)
        val bg = array.getDrawable(R.styleable.ColorFilterLinearLayout_color_filter_drawable)
        colorFilter = array.getColor(R.styleable.ColorFilterLinearLayout_color_filter_color, Color.BLUE)
        array.recycle()

        // The background is set only after colorFilter is read, so the override tints the XML
        // drawable.
        if (bg != null) setBackground(bg)
    }

    override fun setBackground(background: Drawable?) {
        if (colorFilter != 0 && background != null) {
            background.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        }
        super.setBackground(background)
    }

    fun setColor(color: Int) {
        colorFilter = color
        // Re-passing the current background makes the override apply the new filter.
        setBackground(background)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        applyAttributes(context, attributes)
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        applyAttributes(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attr, defStyleAttr, defStyleRes) {
        applyAttributes(context, attr)
    }

    fun setBackgroundWithColor(@DrawableRes id: Int, @ColorInt color: Int) {
        colorFilter = color
        // setBackgroundResource ends in setBackground, so the color is set first to tint the
        // loaded drawable.
        setBackgroundResource(id)
    }
}
