/*
 * Formats text as Markdown in two passes. commonmark parses the builder's plain text and renders
 * it to HTML. TextHelper then turns that HTML into styled text in the data's colour and trims its
 * whitespace.
 */
package unnamed

import android.text.SpannableStringBuilder
import com.cyvovel.util.helpers.text.ProcessingScope
import com.cyvovel.util.helpers.text.TextHelper
import com.cyvovel.util.helpers.text.TextSupplyData
import org.commonmark.Extension
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class MarkdownTextFormatter : SpannableFormatter {

    /**
     * The same plugin list is registered with the Markdown parser and the HTML renderer, so both
     * sides handle the same syntax.
     */
    private val plugins = listOf<Extension>(PluginRegistrar.create())
    private val markdownProcessor: Parser = Parser.builder().extensions(plugins).build()
    private val htmlRenderer: HtmlRenderer = HtmlRenderer.builder().extensions(plugins).build()

    override fun createOptions(): ProcessingScope {
        return ProcessingScope.MARKDOWN
    }

    override fun applyFormatting(builder: SpannableStringBuilder, data: TextSupplyData): SpannableStringBuilder {
        // Only the plain string is read, so spans already on the incoming builder are not passed
        // on to the rendering.
        val markdownText = builder.toString()
        val htmlText = htmlRenderer.render(markdownProcessor.parse(markdownText))
        val formattedText = TextHelper.renderMarkdown(htmlText, data.getColor())
        TextHelper.trimWhitespace(formattedText)
        return formattedText
    }
}
