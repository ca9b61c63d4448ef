package unnamed

import android.text.Spannable
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * Applies formatting styles to a [Spannable].
 *
 * A style chosen for an empty selection has nothing to be applied to yet, so it is kept as pending and applied to
 * the text typed at that position.
 */
class TextSpanManager : SpanManager {
    /**
     * Pending styles keyed by range and style. A HashSet drops an identical pair, but the same
     * style can still be held for several ranges.
     */
    private val spansToBeApplied: HashSet<Pair<IntRange, TextStyle>> by lazy { hashSetOf<Pair<IntRange, TextStyle>>() }

    /**
     *
     * Returns applied character styles in the ranges [start, end] inclusive, followed by the pending styles.
     *
     * @param text : Spannable
     * @param start : start index of the formatting span
     * @param end : end index of the formatting span
     * @return : list of stylings applied for a range
     *
     */
    override fun getSpans(text: Spannable, start: Int, end: Int): List<TextStyle> {
        val styles: MutableList<TextStyle> = mutableListOf()

        // With a caret (start == end), a span only counts if the caret is strictly inside it. A
        // span that starts or ends at the caret is skipped.
        val spans = text.getSpans(start, end, CharacterStyle::class.java)
        val formattingSpans = spans.filter {
            !(start == end && (text.getSpanStart(it) == start || text.getSpanEnd(it) == end))
        }

        formattingSpans.mapNotNullTo(styles) {
            TextStyle.fromSpan(it)
        }

        // Pending styles are appended after the applied ones, so the same style can appear twice
        // in the result.
        val previousStyle = spansToBeApplied.map { it.second }
        styles.addAll(previousStyle)

        return styles
    }

    /**
     *
     * Applies the pending styling spans to the text in range [start, end]
     *
     * @param text: Spannable
     * @param start: start index of the range to which pending spans are applied
     * @param end: end index of the range to which pending spans are applied
     *
     */
    override fun applyPendingSpans(text: Spannable, start: Int, end: Int) {
        // Runs only when styles are pending and [start, end) is a non-empty range that does not
        // end at 0.
        if (spansToBeApplied.isNotEmpty() && end != 0 && start < end) {
            // Copied before clearing because the loop re-adds entries to the same set.
            val spanValues = ArrayList(spansToBeApplied)
            spansToBeApplied.clear()
            spanValues.forEach {
                val pendingStyle = it.second
                val spanStart = it.first.start
                val spanEnd = it.first.endInclusive

                // Example: pending 3..5 and typed text ending at 6 gives 6 == 6. The pending range
                // is then stretched to 3..6.
                val effectiveEndPoint = spanEnd + 1
                if (effectiveEndPoint == end) {
                    // the pending range ends right before the typed text, so it is extended instead of restarted
                    val existingSpans = text.getSpans(spanStart, spanEnd, CharacterStyle::class.java)
                    val existingSpan = existingSpans.firstOrNull { span ->
                        (TextStyle.fromSpan(span) == pendingStyle && text.getSpanStart(span) == spanStart)
                    }

                    val applySpanStart = spanStart
                    val applySpanEnd = end

                    if (existingSpan != null) {
                        text.removeSpan(existingSpan)
                    }

                    val applySpan = applySpanStart..applySpanEnd to pendingStyle
                    spansToBeApplied.add(applySpan)
                } else {
                    val newSpan = start..end to pendingStyle
                    spansToBeApplied.add(newSpan)
                }
            }

            // Entries are not removed after being applied, so each later call applies them again.
            spansToBeApplied.forEach {
                // endInclusive is passed as the span's end, so the range's end is used as an
                // exclusive end.
                text.setSpan(TextStyle.toSpan(it.second), it.first.start, it.first.endInclusive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     *
     * Clears any previously set styling span
     *
     * */
    override fun clear() {
        spansToBeApplied.clear()
    }

    /**
     *
     * Adds styling span to the range [start, end]
     *
     * @param text : Spannable
     * @param start : start index of the span to be added
     * @param end : end index of the span to be added
     * @param spanType : Styling span which needs to be added in the provided range
     *
     */
    override fun addSpan(text: Spannable, start: Int, end: Int, spanType: TextStyle) {
        val spansExistInTheSelection: Boolean

        // A non-empty selection toggles the style at once. Nothing is kept pending.
        if (start != end) {
            val spans = text.getSpans(start, end, CharacterStyle::class.java)
            val formattingSpans = spans.filter {
                TextStyle.fromSpan(it) == spanType
            }

            spansExistInTheSelection = formattingSpans.isNotEmpty()
            formattingSpans.forEach {
                val existingSpanStart = text.getSpanStart(it)
                val existingSpanEnd = text.getSpanEnd(it)
                text.removeSpan(it)
                //the style is already in the selection, so it is toggled off
                if (existingSpanStart < start) {
                    text.setSpan(TextStyle.toSpan(spanType), existingSpanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (existingSpanEnd > end) {
                    text.setSpan(TextStyle.toSpan(spanType), end, existingSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            //the style is not in the selection yet, so it is applied over [start, end]
            if (!spansExistInTheSelection) {
                text.setSpan(TextStyle.toSpan(spanType), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        } else {
            val spans = text.getSpans(start, end, CharacterStyle::class.java)
            // The caret is strictly inside a span of this style. The span is split at the caret,
            // for example 2..8 with caret 5 becomes 2..5 and 5..8. Any pending entry for the style
            // is dropped.
            val formattingSpans = spans.filter {
                (TextStyle.fromSpan(it) == spanType && text.getSpanStart(it) < start && text.getSpanEnd(it) > start)
            }

            if (formattingSpans.isNotEmpty()) {
                spansToBeApplied.removeAll { span ->
                    span.second == spanType
                }
                formattingSpans.forEach {
                    val existingSpanStart = text.getSpanStart(it)
                    val existingSpanEnd = text.getSpanEnd(it)

                    text.removeSpan(it)

                    val negativeSpanCreationStart = existingSpanStart
                    val negativeSpanCreationEnd = start
                    text.setSpan(TextStyle.toSpan(spanType), negativeSpanCreationStart, negativeSpanCreationEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val positiveSpanCreationStart = start
                    val positiveSpanCreationEnd = existingSpanEnd
                    text.setSpan(TextStyle.toSpan(spanType), positiveSpanCreationStart, positiveSpanCreationEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {

                // The caret is outside any such span, so the pending entry for this style is
                // toggled.
                val spanExists = spansToBeApplied.any { span ->
                    span.second == spanType
                }

                if (spanExists) {
                    spansToBeApplied.removeAll { span ->
                        span.second == spanType
                    }
                } else {
                    val applicableSpanRange = start..end
                    val applicableSpan = applicableSpanRange to spanType

                    spansToBeApplied.add(applicableSpan)
                }
            }
        }
    }
}
