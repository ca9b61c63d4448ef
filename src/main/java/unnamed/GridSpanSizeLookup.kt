package unnamed

import android.support.v7.widget.GridLayoutManager

class GridSpanSizeLookup(
        private val adapter: EmojiPickerAdapter,
        private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Emoji key items take one span. Every other item takes the value of layoutManager.getSpanCount().
     */
    override fun getSpanSize(i: Int): Int =
            when (adapter.items[i]) {
                is EmojiPickerAdapter.EmojiItem.EmojiKeyItem -> 1
                else -> layoutManager.spanCount
            }
}
