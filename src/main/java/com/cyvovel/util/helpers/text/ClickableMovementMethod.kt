/*
 * Lets ClickableSpans in a TextView react to touch without free text selection. A down event
 * highlights the touched span, an up event fires its onClick, and a touch off any span clears the
 * selection. obtain() returns the shared instance.
 */
package com.cyvovel.util.helpers.text

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableMovementMethod : BaseMovementMethod() {

    override fun canSelectArbitrarily(): Boolean {
        return false
    }

    override fun initialize(widget: TextView, text: Spannable) {
        // Clears any selection left in the text when this method is attached to the view.
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Moves the touch point from view coordinates to layout coordinates by subtracting
            // padding and adding scroll. For example, x 50 with 16 left padding and no scroll
            // becomes 34.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            // If several spans cover the offset, only the first one returned is used.
            if (links.size > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]))
                }
                // The event is consumed only when a span was hit. Other touches return false so
                // the view handles them normally.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return false
    }

    companion object {

        private var INSTANCE: ClickableMovementMethod? = null

        @JvmStatic
        fun obtain(): ClickableMovementMethod {
            // Creates the instance on the first call and returns that same one afterwards.
            if (INSTANCE == null) {
                INSTANCE = ClickableMovementMethod()
            }
            return INSTANCE!!
        }
    }
}
