/*
 * Clickable text span. A click opens the hashtag feed for its url through HashTagSpanProcessor,
 * and the text is drawn underlined in the style's colour.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cyvovel.util.helpers.text.TextSupplyData

class LinkClickSpan internal constructor(private val owner: HashTagSpanProcessor, private val url: String, private val style: TextSupplyData) : ClickableSpan() {

    override fun onClick(view: View) {
            HashTagSpanProcessor.openHashTagFeed(owner, view.context, url, style)
    }

    override fun updateDrawState(ds: TextPaint) {
            // A colour of 0 counts as unset, so the paint keeps its existing colour.
            if (style.getColor() != 0) {
                ds.color = style.getColor()
            }
            ds.isUnderlineText = true
    }
}
