/*
 * Shows EmojiPickerAdapter items in a grid and keeps the span count and the reported category in
 * step with them. onMeasure divides the measured width by columnWidth to set both the
 * GridLayoutManager's spans and columnsCount, which setLayoutManager copies onto any new manager.
 * notifyCategoryChange maps the first visible item to a category name for onCategoryChange, and
 * scrollToCategory goes the other way by jumping to a title item. emojisAdapter is lateinit and
 * must be assigned before any of these run.
 */
package mewe.emoji.ui

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.cyvovel.common.android.toPx
import kotlin.math.max
import unnamed.EmojiCategory
import unnamed.EmojiKey
import unnamed.EmojiPickerAdapter
import unnamed.EmojiPickerAdapter.EmojiItem.CategoryTitleItem
import unnamed.EmojiPickerAdapter.EmojiItem.EmojiKeyItem

open class EmojiRecyclerView : RecyclerView {

    internal var pendingScroll: Boolean = false

    private var currentCategory: String? = null
    protected lateinit var emojisAdapter: EmojiPickerAdapter

    var onCategoryChange: (String) -> Unit = NoOpStringLambda

    /**
     * Width in pixels per column; 0 or less, as in readColumnWidth's -1 default, leaves the span
     * count to columnsCount alone.
     */
    var columnWidth = 0

    var columnsCount: Int = 1
        set(value) {
            // Rejects zero and negatives, since a grid needs at least one span; onMeasure clamps
            // with max(1, ...) so its own writes never trip this.
            if (value <= 0) { throw IllegalStateException("columnsCount must be equal or greater than 1!") }
            field = value
        }

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        // With clipToPadding off, items draw into the 6dp top and bottom padding as they scroll.
        clipToPadding = false
        val px = this.context.toPx(6f)
        setPadding(paddingLeft, px, paddingRight, px)
        addOnScrollListener(EmojiRecyclerScrollListener(this))
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipToPadding = false
        val px = this.context.toPx(6f)
        setPadding(paddingLeft, px, paddingRight, px)
        addOnScrollListener(EmojiRecyclerScrollListener(this))
        // Only the constructors with attributes read android:columnWidth; the one-argument form
        // leaves columnWidth at 0.
        readColumnWidth(context, attrs)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        clipToPadding = false
        val px = this.context.toPx(6f)
        setPadding(paddingLeft, px, paddingRight, px)
        addOnScrollListener(EmojiRecyclerScrollListener(this))
        readColumnWidth(context, attrs)
    }

    private fun hasRecentCategory(): Boolean {
        return emojisAdapter.items.any {
            it is CategoryTitleItem && it.categoryName == "recent"
        }
    }

    private fun peopleCategoryIndex(): Int {
        return emojisAdapter.items.indexOfFirst {
            it is CategoryTitleItem && it.categoryName == "people"
        }
    }

    private fun notifyCategoryChange() {
        val firstVisibleItem = getLayoutManager().findFirstVisibleItemPosition()

        // A negative position means nothing is laid out, so no category is reported.
        if(firstVisibleItem < 0) return

        val currentItem = emojisAdapter.items[firstVisibleItem]

        when (currentItem) {
            is CategoryTitleItem -> {
                currentCategory = currentItem.categoryName
                onCategoryChange(currentItem.categoryName)
            }
            is EmojiKeyItem -> {
                // items above the first regular category belong to the recent section
                if (firstVisibleItem < peopleCategoryIndex()) {
                    // With the recent title at 0, emojis at 1 to 8 and the people title at 9, a
                    // first visible item of 3 reports recent; without a recent title, nothing is
                    // reported.
                    if (hasRecentCategory()) {
                        currentCategory = "recent"
                        onCategoryChange("recent")
                    }
                    return
                }

                // Also reached when no people title exists, because indexOfFirst's -1 makes the
                // check above false.
                currentCategory = currentItem.emojiKey.category
                onCategoryChange(currentItem.emojiKey.category)
            }
            else -> {}
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // For example, a measured width of 360px with 48px columns gives 7 spans, and a width
            // under one column still gets 1.
            val count = max(1, measuredWidth / columnWidth)
            getLayoutManager().spanCount = count
            columnsCount = count
        }
    }

    @Suppress("unused")
    fun setEmojiAdapter(adapter: EmojiPickerAdapter) {
        setAdapter(adapter)

        emojisAdapter = adapter

        // Each adapter builds its own layout manager, which passes through the override below and
        // takes the current columnsCount.
        setLayoutManager(emojisAdapter.createLayoutManager(context))
        getAdapter()?.notifyDataSetChanged()
    }

    @Suppress("unused")
    override fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        // Anything other than a GridLayoutManager, null included, throws before the parent sees
        // it.
        when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount =
                    columnsCount
            else -> throw IllegalStateException("GridLayoutManager has  to be used with EmojiRecyclerView")
        }
        super.setLayoutManager(layoutManager)
    }

    @Suppress("unused")
    fun reloadEmojis() {
        emojisAdapter.refresh()
        setLayoutManager(emojisAdapter.createLayoutManager(context))
    }

    @Suppress("unused")
    fun addRecentEmoji(recentEmojiKey: EmojiKey) {
        emojisAdapter.addToRecents(recentEmojiKey)
    }

    /**
     * The cast throws if no manager is set yet, so a manager must be installed before this is
     * called.
     */
    override fun getLayoutManager() = super.getLayoutManager() as GridLayoutManager

    private fun readColumnWidth(context: Context, attrs: AttributeSet?) {
        attrs ?: return
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.columnWidth))
        columnWidth = a.getDimensionPixelSize(0, -1)
        a.recycle()
    }

    private fun indexOfCategory(category: EmojiCategory): Int {
        return emojisAdapter.items.indexOfFirst {
            it is CategoryTitleItem && it.categoryName == category.key
        }
    }

    fun scrollToCategory(category: EmojiCategory) {
        currentCategory = category.key
        // Halts any running fling so it does not move the list after the jump.
        stopScroll()

        // Recent items start at position 0, so no title lookup is needed.
        if (category.key == "recent") {
            getLayoutManager().scrollToPositionWithOffset(0, 0)
            return
        }

        val idx = indexOfCategory(category)
        getLayoutManager().scrollToPositionWithOffset(idx, 0)
    }

    /**
     * Gives static access to the pending-scroll flag and to notifyCategoryChange, which is
     * otherwise private.
     */
    companion object {
        fun isPendingScroll(view: EmojiRecyclerView): Boolean = view.pendingScroll

        fun setPendingScroll(view: EmojiRecyclerView, value: Boolean) {
            view.pendingScroll = value
        }

        fun refreshCurrentCategory(view: EmojiRecyclerView) {
            view.notifyCategoryChange()
        }
    }
}
