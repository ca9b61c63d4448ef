/*
 * Formats text for the emoji processing scope by replacing emoji through the app's emoji parser.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.cyvovel.application.App
import com.cyvovel.util.helpers.text.ProcessingScope
import com.cyvovel.util.helpers.text.TextSupplyData

class EmojiSpanProcessor : SpannableFormatter {

  override fun createOptions() = ProcessingScope.EMOJIS

  override fun applyFormatting(text: SpannableStringBuilder,
                               data: TextSupplyData): SpannableStringBuilder {
    // If the parser returns null, the original text is kept.
    val spannable: Spannable = App.component.emojiParser().emojify(text) ?: text
    // Returns the same builder when possible; otherwise it copies the result into a new builder.
    return (spannable as? SpannableStringBuilder)
            ?: SpannableStringBuilder(spannable)
  }

}
