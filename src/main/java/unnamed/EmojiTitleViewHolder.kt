package unnamed

import android.view.View
import android.widget.TextView
import mewe.emoji.R

class EmojiTitleViewHolder(
    itemView: View,
    private val emojiStringsRepository: EmojiLabels,
    private val textSize: Int
) : BaseHolder<PickerItem.Bundle.Title>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.emoji_title)

    /**
     * The label is looked up by bundle id, and the text size is reapplied on every bind.
     */
    fun bind(key: PickerItem.Bundle.Title) {
        titleView.text = emojiStringsRepository.getPurchasedLabel(key.bundle.id)
        TextViewUtils.setTextSizeFromDimen(titleView, textSize)
    }
}
