/*
 * Base view holder that shows or hides a checkmark icon beside the text view that subclasses
 * return from getTextView. The drawable is loaded once per holder and sized in init. It goes on
 * the left when ScreenUtils.isRtlLayout is true and on the right otherwise, which is the end side
 * in both cases.
 */
package com.cyvovel.ui.adapter.holder.base

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyvovel.pro.R
import unnamed.ScreenUtils

abstract class CheckmarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var checkmarkDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_checkmark)

    init {
        val size = itemView.context.resources.getDimensionPixelSize(
                    R.dimen.normal_icon_size)
        // setCompoundDrawables draws with the drawable's current bounds, so without this square
        // sizing the icon would not appear.
        checkmarkDrawable?.setBounds(0, 0, size, size)
    }

    fun setCheckmarkVisible(visible: Boolean) {
        if (visible)
            getTextView().setCompoundDrawables(
                    if (ScreenUtils.isRtlLayout) checkmarkDrawable else null, null,
                    if (ScreenUtils.isRtlLayout) null else checkmarkDrawable, null)
        else
            getTextView().setCompoundDrawables(null, null, null, null)
    }

    abstract fun getTextView(): TextView
}
