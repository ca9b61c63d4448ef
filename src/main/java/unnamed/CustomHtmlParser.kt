/*
 * Renders HTML to a Spanned with Android's Html parser while letting a StrikeAndListTagHandler see
 * every element, not only unknown ones. fromHtml prepends an unknown <inject/> tag so that
 * handleTag fires first; that call makes this object the XMLReader's content handler and keeps the
 * original as the delegate. After that, each SAX event passes through here. startElement and
 * endElement use a stack to forward only the tags that tagHandler does not own. fromHtml then
 * restyles every link.
 */
package unnamed

import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import java.util.ArrayDeque

import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader
import org.xml.sax.helpers.AttributesImpl

class CustomHtmlParser : Html.TagHandler, ContentHandler {
    private val tagHandler: HtmlTagHandler = StrikeAndListTagHandler()
    /**
     * Holds one entry per open element; the entry is true when tagHandler took the tag, so the
     * element's end is kept from the delegate.
     */
    private val stack: ArrayDeque<Boolean> = ArrayDeque()
    /**
     * Holds the parser's original handler; it stays null until the first handleTag call, and every
     * forwarding method needs it set.
     */
    private var contentHandler: ContentHandler? = null
    private lateinit var text: Editable

    override fun characters(ch: CharArray, start: Int, length: Int) {
        contentHandler!!.characters(ch, start, length)
    }

    override fun endDocument() {
        contentHandler!!.endDocument()
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        if (!stack.removeLast()) {
            contentHandler!!.endElement(uri, localName, qName)
        }
        // tagHandler sees every closing tag, owned or not, with empty attributes, after the
        // delegate has handled it.
        tagHandler.handleTag(false, localName, text, AttributesImpl())
    }

    override fun endPrefixMapping(prefix: String) {
        contentHandler!!.endPrefixMapping(prefix)
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // On the first tag, take over the reader's content handler so every element passes through tagHandler
        if (contentHandler == null) {
            text = output
            contentHandler = xmlReader.contentHandler
            xmlReader.contentHandler = this
            // Seeds the entry for <inject/>, whose start the delegate handled before the swap; its
            // end pops this false entry and is forwarded, and the delegate's own handleTag call
            // then does nothing.
            stack.addLast(false)
        }
    }

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
        contentHandler!!.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String, data: String) {
        contentHandler!!.processingInstruction(target, data)
    }

    override fun setDocumentLocator(locator: Locator) {
        contentHandler!!.setDocumentLocator(locator)
    }

    override fun skippedEntity(name: String) {
        contentHandler!!.skippedEntity(name)
    }

    override fun startDocument() {
        contentHandler!!.startDocument()
    }

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        // A true result hides the element from the delegate, so Html applies none of its own
        // formatting to it.
        stack.addLast(tagHandler.handleTag(true, localName, text, attributes))
        if (!stack.last) {
            contentHandler!!.startElement(uri, localName, qName, attributes)
        }
    }

    override fun startPrefixMapping(prefix: String, uri: String) {
        contentHandler!!.startPrefixMapping(prefix, uri)
    }

    companion object {
        @JvmStatic
        fun fromHtml(html: String, color: Int): Spanned {
            val customized = "<inject/>$html"
            // API 24 and above need the overload that takes flags; flags 0 is legacy mode.
            val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(customized, 0, null as Html.ImageGetter?, CustomHtmlParser())
            else
                Html.fromHtml(customized, null as Html.ImageGetter?, CustomHtmlParser())
            // A mutable copy with the same offsets, so positions read from spanned also apply to
            // result.
            val result = SpannableStringBuilder(spanned)
            result.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                val start = spanned.getSpanStart(span!!)
                val end = spanned.getSpanEnd(span)
                result.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val cs = span.url
                val url = if (cs.startsWith("http://")) cs
                else if (cs.startsWith("https://")) cs
                else "http://$cs"
                // The link opens the address with a scheme, so "example.com" works too.
                result.removeSpan(span)
                // The new span covers the same range as the removed one; every link gets the
                // underline and the given color.
                result.setSpan(URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                result.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return result
        }
    }
}
