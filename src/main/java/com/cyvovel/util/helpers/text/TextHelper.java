/*
 * Static helpers for UI text: HTML and Markdown to styled spans and back, URL and quote escaping,
 * clipboard copying and case-insensitive search highlighting. Markdown goes through commonmark to
 * HTML, then through renderMarkdown's preprocessing and quote-span step, and is finally trimmed.
 * highlight wraps plain text in a SpannableString before highlightMatches adds background spans to
 * it.
 */
package com.cyvovel.util.helpers.text;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvovel.pro.R;

import java.util.Collections;

import org.commonmark.Extension;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import java.util.List;

import unnamed.CustomHtmlParser;
import unnamed.AppContract;
import unnamed.PluginRegistrar;
import unnamed.TextPreprocessor;

public class TextHelper {

    /**
     * HTML as styled text; links take the given color.
     */
    public static Spanned fromHtml(String html, int color) {
        return CustomHtmlParser.fromHtml(html, color);
    }

    /**
     * Decodes percent-escapes; if decoding throws, the input comes back unchanged.
     */
    public static String urlDecode(String str) {
        try {
            return Uri.decode(str);
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Unlike urlDecode, a failure here yields an empty string rather than the input.
     */
    public static String urlEncode(String str) {
        try {
            return Uri.encode(str, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Trims the text and puts a backslash before each double quote, so say "x" becomes say \"x\";
     * null or empty input gives an empty string.
     */
    public static String escapeQuotes(String str) {
        return !TextUtils.isEmpty(str) ? str.trim().replaceAll("\"", "\\\\\"") : "";
    }

    /**
     * Converts the given text to spans, applying quote styling with the given color
     *
     * @param text Source text to convert
     * @return Spannable instance
     */
    public static SpannableStringBuilder renderMarkdown(String text, int quoteColor) {
        // Preprocesses the text with the quote color, then applies quote background spans in that
        // same color to the result.
        return QuoteBackgroundSpan.applyQuoteSpans(TextPreprocessor.preprocess(text, quoteColor), quoteColor);
    }

    /**
     * Processes markdown with the registered plugin, converts the result to spans and trims it
     */
    public static Spannable markdownToSpannable(String markdown, int quoteColor) {
        Spannable spannable;

        // The single plugin instance is registered with both the parser and the HTML renderer, so
        // both steps use the same extension.
        List<Extension> plugins = Collections.singletonList(PluginRegistrar.create());
        Parser mdProcessor = Parser.builder().extensions(plugins).build();
        HtmlRenderer htmlParser = HtmlRenderer.builder().extensions(plugins).build();

        // The Markdown is first rendered to an HTML string, which renderMarkdown turns into spans;
        // the trim then strips edge newlines before the result is copied into a SpannableString.
        SpannableStringBuilder builder = renderMarkdown(htmlParser.render(mdProcessor.parse(markdown)), quoteColor);
        trimWhitespace(builder);

        spannable = new SpannableString(builder);


        return spannable;
    }

    /**
     * Converts spans to an HTML string
     *
     * @param spanned the spans to convert
     * @return our string with formatting tags applied
     */
    public static String toHtml(Spanned spanned) {
        // On API 24 and later each newline-separated line is written as its own paragraph; older
        // versions use the default conversion.
        String html = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            ? Html.toHtml(spanned, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
            : Html.toHtml(spanned);

        // Remove tag artifacts
        return html.replace("</i><i>", "")
            .replace("</b><b>", "");
    }

    /**
     * Mutates and returns the same builder: strips every trailing newline, then every leading
     * newline or tab. Spaces and trailing tabs stay, and null or empty input is returned as is.
     */
    public static SpannableStringBuilder trimWhitespace(SpannableStringBuilder builder) {
        if (builder == null || builder.length() == 0)
            return builder;

        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        while (builder.length() > 0 && (builder.charAt(0) == '\n' || builder.charAt(0) == '\t')) {
            builder.delete(0, 1);
        }
        return builder;
    }
    public static void copyToClipboard(Context context, String content) {
        // The application (App) filters with its emoji cache; any other application copies the
        // text unchanged.
        Context application = context.getApplicationContext();
        String emojiesRemoved = application instanceof AppContract
                ? ((AppContract) application).filterSupportedEmojis(content) : content;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The filtered text serves as both the clip's label and its content.
        ClipData clip = ClipData.newPlainText(emojiesRemoved, emojiesRemoved);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.forwarding_text_text_copied), Toast.LENGTH_SHORT).show();
    }


    public static Spannable highlight(CharSequence source, String query, int color) {
        // A Spannable source is used directly, so the spans land on the caller's object; other
        // text is copied into a new SpannableString first.
        Spannable t = source instanceof Spannable ? (Spannable) source : new SpannableString(source);

        return highlightMatches(t, query, color);
    }

    public static Spannable highlightMatches(Spannable t, String query, int color) {
        // A null spannable or an empty query returns the input without adding spans.
        if (t != null && !query.isEmpty()) {
            String str = t.toString();

            // The bound makes the last start index the text length minus the query length. After a
            // match the index jumps past it, so matches never overlap: in "aaaa" the query "aa"
            // highlights 0-2 and 2-4, not 1-3.
            for (int i = 0; i < str.length() - (query.length() - 1); i++) {
                String sub = str.substring(i, i + query.length());
                if (sub.equalsIgnoreCase(query)) {
                    t.setSpan(new BackgroundColorSpan(color), i, i + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i += query.length() - 1;
                }
            }
        }

        return t;
    }

    /**
     * Installs ClickableMovementMethod, then turns off click and long-click on the view itself.
     */
    public static void disableInteraction(TextView textView) {
        textView.setMovementMethod(ClickableMovementMethod.obtain());
        textView.setClickable(false);
        textView.setLongClickable(false);
    }
}
