/*
 * Predicate that is true only for the category title item named recent.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import unnamed.EmojiPickerAdapter.EmojiItem

internal object RecentFilter : Lambda<Boolean>(1), (EmojiItem) -> Boolean {
    fun matches(item: EmojiItem): Boolean = item is EmojiItem.CategoryTitleItem && item.categoryName == "recent"

    override fun invoke(item: EmojiItem): Boolean = matches(item)
}
