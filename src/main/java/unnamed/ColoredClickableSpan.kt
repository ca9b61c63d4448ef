/*
 * Clickable span drawn in color over the default styling; subclasses supply onClick.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredClickableSpan(val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
