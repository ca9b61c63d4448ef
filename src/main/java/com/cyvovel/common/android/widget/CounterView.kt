package com.cyvovel.common.android.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View

/**
 * Shows a count in compact form (e.g. 1.2K); hidden while the count is zero or less.
 */
class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setCount(count: Int) {
        text = CompactNumberFormatter.format(count.toLong())
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
