/*
 * Formatter contract: it applies formatting to a spannable builder using text supply data, returns
 * a builder, and supplies the ProcessingScope options it works with.
 */
package unnamed

import android.text.SpannableStringBuilder
import com.cyvovel.util.helpers.text.ProcessingScope
import com.cyvovel.util.helpers.text.TextSupplyData

interface SpannableFormatter {
    fun applyFormatting(spannable: SpannableStringBuilder, data: TextSupplyData): SpannableStringBuilder

    fun createOptions(): ProcessingScope
}
