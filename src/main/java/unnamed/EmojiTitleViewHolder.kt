package unnamed

import android.view.View
import android.widget.TextView
import mewe.emoji.R

class EmojiTitleViewHolder(
    itemView: View,
    private val emojiStringsRepository: EmojiLabels,
    private val textSize: Int
) : BaseHolder<EmojiPickerAdapter.EmojiItem.BundleTitleItem>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.emoji_title)

    /**
     * The label is built from the bundle's display name, and the text size is reapplied on every bind.
     */
    override fun bind(key: EmojiPickerAdapter.EmojiItem.BundleTitleItem) {
        titleView.text = emojiStringsRepository.getPurchasedLabel(key.bundle.displayableName)
        TextViewUtils.setTextSizeFromDimen(titleView, textSize)
    }
}
