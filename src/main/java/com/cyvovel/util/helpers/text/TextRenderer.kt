/*
 * Turns raw text into a Spannable by running it through a fixed chain of formatters held by one
 * shared instance. The companion builds the chain once in the order markdown, mentions, hash tags,
 * emoji. Each formatter receives the previous one's output together with the same TextSupplyData.
 * render applies every formatter; renderScoped applies only those whose createOptions() value is
 * among the given scopes, keeping chain order.
 */
package com.cyvovel.util.helpers.text

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import java.util.EnumSet
import unnamed.EmojiSpanProcessor
import unnamed.HashTagSpanProcessor
import unnamed.MarkdownTextFormatter
import unnamed.MentionsTextFormatter
import unnamed.SpannableFormatter

class TextRenderer {
    private val processors = ArrayList<SpannableFormatter>()

    private fun renderText(text: String?, data: TextSupplyData): Spannable {
        // Null and empty text short-circuit to an empty SpannableString, so formatters never
        // receive empty input.
        if (text == null || text.isEmpty()) {
            return SpannableString("")
        }

        var spannable = SpannableStringBuilder(text)
        for (processor in processors) {
            spannable = processor.applyFormatting(spannable, data)
        }
        return spannable
    }

    private fun renderWithScopes(text: String?, data: TextSupplyData, scopes: EnumSet<ProcessingScope>): Spannable {
        if (text == null || text.isEmpty()) {
            return SpannableString("")
        }

        var spannable = SpannableStringBuilder(text)
        // We have to keep the relative processors order from list of 'all processors'
        // => just remove processors that are not contained in the scopes filter. Simple.
        val processors = processors.filterTo(mutableListOf()) { scopes.contains(it.createOptions()) }
        for (processor in processors) {
            try {
                spannable = processor.applyFormatting(spannable, data)
            } catch (sof: StackOverflowError) {
                throw MarkdownRenderingStackOverflowError("Error processing text: $text", sof)
            }

        }
        return spannable
    }

    private fun addProcessor(processor: SpannableFormatter) {
        processors.add(processor)
    }

    companion object {
        private val instance: TextRenderer = TextRenderer().apply {
            addProcessor(MarkdownTextFormatter())
            addProcessor(MentionsTextFormatter())
            addProcessor(HashTagSpanProcessor())
            addProcessor(EmojiSpanProcessor())
        }

        @JvmStatic
        @JvmOverloads
        fun render(text: String?, data: TextSupplyData): Spannable = instance.renderText(text, data)

        @JvmStatic
        @JvmOverloads
        fun renderScoped(text: String?, data: TextSupplyData, scopes: EnumSet<ProcessingScope>): Spannable {
            return instance.renderWithScopes(text, data, scopes)
        }
    }
}
