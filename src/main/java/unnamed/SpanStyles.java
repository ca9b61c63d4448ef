/*
 * Helpers for styled text. mergeStyles folds named SpanStyle entries from a map into a running
 * style, and applySpans turns a style into Android spans over a range of a SpannableStringBuilder.
 * Two further helpers normalise trailing newlines and whitespace.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.Map;

final class SpanStyles {

    public static SpanStyle mergeStyles(SpanStyle currentStyle,
                              String[] nextStyleNames, Map<String, SpanStyle> styleMap) {

        if (currentStyle == null && nextStyleNames == null) {
            return null;
        }

        // A single name returns the instance held in styleMap itself, or null when the name is not
        // in the map.
        if (currentStyle == null && nextStyleNames.length == 1) {
            return styleMap.get(nextStyleNames[0]);
        }

        // Several names are merged in array order into a new SpanStyle, so each name is merged
        // after the ones before it.
        if (currentStyle == null && nextStyleNames.length > 1) {
            SpanStyle mergedStyle = new SpanStyle();
            for (String styleName : nextStyleNames) {
                SpanStyle styleSpan = styleMap.get(styleName);
                mergedStyle.merge(styleSpan);
            }
            return mergedStyle;
        }

        // With a current style, the names are merged into it in place and the same object is
        // returned.
        if (currentStyle != null && nextStyleNames != null && nextStyleNames.length == 1) {
            SpanStyle styleSpan = styleMap.get(nextStyleNames[0]);
            currentStyle.merge(styleSpan);
            return currentStyle;
        }

        if (currentStyle != null && nextStyleNames != null && nextStyleNames.length > 1) {

            for (String styleName : nextStyleNames) {
                SpanStyle styleSpan = styleMap.get(styleName);
                currentStyle.merge(styleSpan);
            }

            return currentStyle;
        }

        // Reached when currentStyle is non-null and the names are null or empty, which returns it
        // unchanged, or when currentStyle is null and the array is empty, which returns null.
        return currentStyle;
    }

    /**
     * currentStyle must be non-null. Each property that is set adds its own span over [start,
     * end), and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
     */
    public static void applySpans(SpannableStringBuilder ssb, int start, int end, SpanStyle currentStyle) {
        // A font style of -1 adds no StyleSpan.
        if (currentStyle.getFontStyle() != -1) {
            ssb.setSpan(new StyleSpan(currentStyle.getFontStyle()), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (currentStyle.isStrikethrough()) {
            ssb.setSpan(new StrikethroughSpan(), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (currentStyle.isUnderline()) {
            ssb.setSpan(new UnderlineSpan(), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (currentStyle.hasForegroundColor()) {
            ssb.setSpan(new ForegroundColorSpan(currentStyle.getForegroundColor()),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (currentStyle.hasBackgroundColor()) {
            ssb.setSpan(new BackgroundColorSpan(currentStyle.getBackgroundColor()),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (currentStyle.getFontFamily() != null) {
            ssb.setSpan(new TypefaceSpan(currentStyle.getFontFamily()),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (currentStyle.getAlignment() != null) {
            ssb.setSpan(new AlignmentSpan.Standard(currentStyle.getAlignment()),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Unit 1 gives an absolute size in dip and drops the fraction; unit 2 uses the size as a
        // scale factor; unit 3 treats it as a percentage, so 150 becomes 1.5. Any other unit adds
        // no size span.
        switch (currentStyle.getSizeUnit()) {
            case 1:
                ssb.setSpan(new AbsoluteSizeSpan((int)currentStyle.getSize(), true),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                ssb.setSpan(new RelativeSizeSpan(currentStyle.getSize()),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                ssb.setSpan(new RelativeSizeSpan(currentStyle.getSize()/100f),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
    }

    /**
     * Appends a '\n' unless the text, ignoring trailing spaces, is empty or
     * already ends with one.
     */
    static void ensureTrailingNewline(SpannableStringBuilder ssb) {
        int i = ssb.length() - 1;
        while (i >= 0 && ssb.charAt(i) == ' ') {
            i--;
        }

        // Trailing spaces stay in front of the appended newline, so "ab  " becomes "ab  \n". Text
        // that is empty or only spaces is left unchanged.
        if (i >= 0 && ssb.charAt(i) != '\n') {
            ssb.append('\n');
        }
    }


    /**
     * Turns line breaks into spaces and collapses runs of whitespace into a
     * single space.
     */
    static String collapseWhitespace(String data) {
        // Order matters: CRLF is folded first, then spaces around each newline are dropped. So "a
        // \r\n  b\t\tc" becomes "a\nb\t\tc", then "a b\t\tc", then "a b c". A lone \r is caught by
        // the last pattern.
        return data
                .replaceAll("\r\n", "\n")
                .replaceAll(" *\n *", "\n")
                .replaceAll("\n", " ")
                .replaceAll("[ \t\\x0B\f\r]+", " ");
    }
}
