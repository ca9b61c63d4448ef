/*
 * Supplies the emoji picker's display strings from the context's string resources. Category keys
 * map to fixed resources, and the purchased-bundle label is styled depending on whether
 * purchases.isPro is set. Every label is resolved again on each access instead of being cached.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.cyvovel.pro.R

class EmojiLabelProvider(private val context: Context, private val purchases: AccountTypeProvider) : EmojiLabels {

    override fun getCategoryLabel(category: String) : String? {
        // Matching is exact and case-sensitive. Any other key, including a differently cased one,
        // returns null.
        return when(category) {
            "people" -> context.getString(R.string.emoji_label_category_people)
            "nature" -> context.getString(R.string.emoji_label_category_nature)
            "food" -> context.getString(R.string.emoji_label_category_food)
            "travel" -> context.getString(R.string.emoji_label_category_travel)
            "activity" -> context.getString(R.string.emoji_label_category_activity)
            "objects" -> context.getString(R.string.emoji_label_category_objects)
            "symbols" -> context.getString(R.string.emoji_label_category_symbols)
            "flags" -> context.getString(R.string.emoji_label_category_flags)
            "recent" -> context.getString(R.string.emoji_category_recently_used)
            else -> null
        }
    }

    /**
     * For a pro account, the style span covers the whole bundle name. Otherwise the name is
     * formatted into the purchased template, and only its first occurrence in that text is
     * spanned. If the formatted text were "Purchased: Cats", the span would run from 11 to 15.
     */
    override fun getPurchasedLabel(bundleName: String) : SpannableStringBuilder =
            if (purchases.isPro) {
                val str = bundleName as CharSequence
                SpannableStringBuilder(str).also { it.setSpan(StyleSpan(1), 0, it.length, 18) }
            } else {
                SpannableStringBuilder(context.getString(R.string.emoji_picker_label_purchased, bundleName)).apply {
                    val startIndex = indexOf(bundleName)
                    setSpan(StyleSpan(1), startIndex, bundleName.length + startIndex, 18)
                }
            }

    override val buyNewLabel: String
        get() = context.getString(R.string.emoji_picker_label_buy_new)

    override val noResultsLabel: String
        get() = context.getString(R.string.public_search_error_no_results)

    override val searchLabel: String
        get() = context.getString(R.string.common_search)

    override val allLabel: String
        get() = context.getString(R.string.common_all)
}
