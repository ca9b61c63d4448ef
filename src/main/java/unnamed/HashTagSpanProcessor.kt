/*
 * Turns hashtags in a text builder into clickable, colored spans. applyFormatting gets each tag
 * range from HashTagRanges and, when the text data allows hashtag processing, lays a LinkClickSpan
 * and a ForegroundColorSpan over the same range. The static openHashTagFeed lets outside code
 * launch the hashtag feed through a processor, using the color and hashtag context held in the
 * text data.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import com.cyvovel.ui.activity.HashTagFeedActivity
import com.cyvovel.util.helpers.text.ProcessingScope
import com.cyvovel.util.helpers.text.TextSupplyData

class HashTagSpanProcessor : SpannableFormatter {
    private val spanHelper: HashTagRanges = HashTagRanges()

    override fun createOptions(): ProcessingScope = ProcessingScope.HASH_TAGS

    override fun applyFormatting(builder: SpannableStringBuilder, data: TextSupplyData): SpannableStringBuilder {
        spanHelper.extractHashTags(builder).forEach {
            // The flag is read again for each tag; when it is false for every tag, the builder
            // comes back without new spans.
            if (data.getProcessHashTags()) {
                // Without its "#", trimmed and lower-cased, so "#Cats " and "#cats" open the same feed.
                val span = createSpan(it.value.substring(1).trim().toLowerCase(), data)
                // Exclusive at both ends, so text typed at either edge of the tag does not join
                // the span.
                builder.setSpan(span, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val color = ForegroundColorSpan(data.getColor())
                builder.setSpan(color, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    private fun createSpan(hashTag: String, textSupplyData: TextSupplyData): ClickableSpan = LinkClickSpan(this, hashTag, textSupplyData)

    /**
     * The hashtag context is asserted non-null, so text data without one throws a
     * NullPointerException here.
     */
    private fun launchFeed(context: Context, tag: String, data: TextSupplyData) = HashTagFeedActivity.launch(context, tag,
            data.getColor(), data.getHashTagContext()!!, data.getHashTagContextId())

    companion object {
        // Lets Java callers invoke it on the class itself.
        @JvmStatic
        fun openHashTagFeed(processor: HashTagSpanProcessor, context: Context, hashTag: String, data: TextSupplyData) = processor.launchFeed(context, hashTag, data)
    }
}
