package unnamed

import android.text.SpannableStringBuilder
import com.cyvovel.util.helpers.text.ProcessingScope
import com.cyvovel.util.helpers.text.TextHelper
import com.cyvovel.util.helpers.text.TextSupplyData

class MarkdownTextFormatter : SpannableFormatter {

    /**
     * The same plugin list is registered with the processor and the parser, so both sides handle
     * the same syntax.
     */
    private val plugins = listOf<MarkdownPlugin>(PluginRegistrar.create())
    private val markdownProcessor: MarkdownProcessor = MarkdownProcessor.builder()
            .apply { registerWith(plugins) }
            .build()
    private val htmlParser: HtmlSpannableParser = HtmlSpannableParser.builder()
            .apply { registerWith(plugins) }
            .build()

    override fun createOptions(): ProcessingScope {
        return ProcessingScope.MARKDOWN
    }

    /**
     * Markdown becomes HTML, then spans. Only the input's plain text is read, so any spans already
     * on the builder are not carried over.
     */
    override fun applyFormatting(builder: SpannableStringBuilder, data: TextSupplyData): SpannableStringBuilder {
        val markdownText = builder.toString()
        val htmlText = markdownProcessor.process(markdownText)
        val formattedText = TextHelper.renderMarkdown(htmlParser.parse(htmlText), data.color)
        TextHelper.trimWhitespace(formattedText)
        return formattedText
    }
}
