/*
 * Reads, adds and applies text styles as spans over a range of a Spannable.
 */
package unnamed

import android.text.Spannable

interface SpanManager {

    fun getSpans(spanable: Spannable, start: Int, end: Int): List<TextStyle>

    fun addSpan(spanable: Spannable, start: Int, end: Int, style: TextStyle)

    fun applyPendingSpans(spanable: Spannable, start: Int, end: Int)

    fun clear()
}
