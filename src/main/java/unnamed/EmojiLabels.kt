/*
 * Text the emoji picker shows: category names, purchase labels, search, no-results and all.
 */
package unnamed

import android.text.SpannableStringBuilder

interface EmojiLabels {
    val buyNewLabel: String
    fun getCategoryLabel(category: String): String?
    val noResultsLabel: String
    fun getPurchasedLabel(bundleName: String): SpannableStringBuilder
    val searchLabel: String
    val allLabel: String
}
