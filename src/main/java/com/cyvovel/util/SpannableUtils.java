/*
 * Shortens styled text to a length limit without cutting through an emoji, clickable, colour or
 * style span. If such a span straddles the limit, the cut moves to that span's end, and other
 * kinds of span are ignored.
 */
package com.cyvovel.util;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import mewe.emoji.ui.widget.EmojiImageSpan;

public class SpannableUtils {

    public static Spannable truncateSpannable(Spannable input, int maxLength) {
        if (input.length() <= maxLength) {
            return input;
        }
        // Returns at the first straddling span found; for example, with maxLength 10 and a link
        // over 8 to 15, the result is the first 15 characters.
        for (Object span : input.getSpans(0, input.length(), Object.class)) {
            if (!isStyledSpan(span)) {
                continue;
            }
            int spanStart = input.getSpanStart(span);
            int spanEnd = input.getSpanEnd(span);
            if (spanEnd > maxLength && spanStart < maxLength) {
                return (Spannable) input.subSequence(0, spanEnd);
            }
        }
        return (Spannable) input.subSequence(0, maxLength);
    }

    private static boolean isStyledSpan(Object span) {
        return (span instanceof EmojiImageSpan
                || span instanceof ClickableSpan
                || span instanceof ForegroundColorSpan
                || span instanceof StyleSpan);
    }
}
