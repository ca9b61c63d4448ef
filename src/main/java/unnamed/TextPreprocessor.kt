package unnamed

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Turns the light HTML of app texts (<b>, <i>, <blockquote>, links) into spans; line breaks are
 * kept. Blockquotes come out as QuoteSpans, which the caller restyles in the quote colour.
 */
object TextPreprocessor {
    @JvmStatic
    fun preprocess(text: String?, quoteColor: Int): Spanned {
        val html = (text ?: "").replace("\n", "<br>")
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(html)
    }
}
