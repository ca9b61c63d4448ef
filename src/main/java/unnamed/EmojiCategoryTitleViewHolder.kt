package unnamed

import android.view.View
import android.widget.TextView
import mewe.emoji.R

class EmojiCategoryTitleViewHolder(itemView: View,
                                            private val emojiStringsRepository: EmojiLabels,
                                            private val textSize: Int)
    : BaseHolder<EmojiPickerAdapter.EmojiItem.CategoryTitleItem>(itemView) {

    /**
     * Looked up once per holder, not on every bind.
     */
    private val titleView: TextView = itemView.findViewById(R.id.emoji_title)

    override fun bind(key: EmojiPickerAdapter.EmojiItem.CategoryTitleItem) {
        // The category name is the key for the label lookup and is shown as-is when no label exists.
        titleView.text = emojiStringsRepository.getCategoryLabel(key.categoryName)
                ?: key.categoryName
        TextViewUtils.setTextSizeFromDimen(titleView, textSize)
    }
}
