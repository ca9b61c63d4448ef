/*
 * Rewrites the mentions in text as "@" plus the user name and makes each one clickable. Mentions
 * are found first, then replaced, then spanned; the replace step updates each mention's start and
 * end in place, so spans must be set only after it.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import com.cyvovel.model.entity.Mention
import com.cyvovel.util.helpers.text.ProcessingScope
import com.cyvovel.util.helpers.text.TextSupplyData

class MentionsTextFormatter : SpannableFormatter {

    override fun createOptions(): ProcessingScope = ProcessingScope.MENTIONS

    override fun applyFormatting(builder: SpannableStringBuilder, data: TextSupplyData): SpannableStringBuilder {
        val mentions = HashTagRanges.findMentions(builder, true)
        replaceWithNames(builder, mentions)
        applySpans(builder, mentions, data)
        return builder
    }

    private fun createSpan(mention: Mention, data: TextSupplyData): ClickableSpan = MentionSpan(mention, data)

    private fun replaceWithNames(builder: SpannableStringBuilder, mentions: List<Mention>) {
        var positionAdjustment = 0
        for (mention in mentions) {
            val uid = mention.userName
            builder.replace(mention.start - positionAdjustment, mention.end - positionAdjustment, "@$uid")

            val tmpStart = mention.start
            val tmpEnd = mention.end

            mention.start = mention.start - positionAdjustment
            mention.end = mention.start + mention.userName.length + 1

            positionAdjustment += tmpEnd - tmpStart - mention.userName.length - 1
        }
    }

    private fun applySpans(builder: SpannableStringBuilder,
            mentions: List<Mention>,
            data: TextSupplyData) {

        for (mention in mentions) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge out of the clickable
            // mention.
            builder.setSpan(createSpan(mention, data), mention.start, mention.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
