/*
 * Makes ClickableSpans inside a TextView's spanned text respond to touch. The touch point is
 * mapped to a character offset, and the first span there fires on release. Both press and release
 * over a link are consumed.
 */
package unnamed

import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v as TextView
        val text = v.text
        if (text is Spanned) {
            val action = event.action
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Moves the point from view to layout coordinates by removing padding and adding
                // scroll. For example, x=50 with 16 padding and 0 scroll becomes 34.
                x -= v.totalPaddingLeft
                y -= v.totalPaddingTop
                x += v.scrollX
                y += v.scrollY
                val layout: Layout = v.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val link = text.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    // Returning true on ACTION_DOWN too keeps the gesture here, so the matching
                    // ACTION_UP arrives.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(v)
                    }
                    return true
                }
            }
        }
        return false
    }
}
