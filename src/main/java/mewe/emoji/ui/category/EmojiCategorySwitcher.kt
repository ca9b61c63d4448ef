/*
 * Shows a horizontal row of emoji category icons and tracks which one is highlighted.
 * setCategories copies the list into a new CategoryAdapter. The selection index lives in this
 * outer view, so rows read it when bound and it survives a new list. A tapped row calls
 * CategoryClickForwarder, which reads the delegate and categoryClicked at click time.
 * setCategories must run before either setSelected overload, because both dereference the adapter
 * with !!.
 */
package mewe.emoji.ui.category

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import mewe.emoji.EmojiManager
import mewe.emoji.R

import unnamed.EmojiCache2
import unnamed.EmojiCategory
import unnamed.EmojiInjector

class EmojiCategorySwitcher : FrameLayout {

    private var recyclerView: RecyclerView? = null
    private var adapter: CategoryAdapter? = null
    private var categoryPadding: Int = 0
    /**
     * Index of the highlighted row, compared on every bind. A value of -1, or one past the list,
     * highlights no row. setCategories does not reset it.
     */
    private var selectedIndex = 0
    /**
     * Set by EmojiInjector during initView. Every new row holder receives it, and reading it
     * before injection throws.
     */
    lateinit var emojiDataStore: EmojiCache2
    private val categories = arrayListOf<EmojiCategory>()
    var categorySwitcherClickListenerDelegate: EmojiCategorySwitcher.OnCategoryClickListener? = null
    var categoryClicked: (EmojiCategory) -> Unit = NoOpCategoryAction
    private val categoryListener = CategoryClickForwarder(this)

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * Builds a new adapter and layout manager on every call. The adapter holds this view's own
     * copy of the list.
     */
    fun setCategories(items: List<EmojiCategory>) {
        categories.clear()
        categories.addAll(items)

        adapter = CategoryAdapter(categories, categoryListener)
        val gridLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Non-null here because every constructor runs initView, which finds the list.
        recyclerView!!.layoutManager = gridLayoutManager
        recyclerView!!.adapter = adapter
    }

    /**
     * The category is matched by equality. A miss gives -1, which clears the highlight and skips
     * the scroll. A found index is scrolled to without the shift the Int overload applies.
     */
    fun setSelected(category: EmojiCategory) {
        val position = adapter!!.selectCategory(category)
        if (position < 0) return
        recyclerView!!.smoothScrollToPosition(position)
    }

    /**
     * Negative positions clear the highlight and skip the scroll. Positions above 0 are shifted by
     * one for the scroll: 3 gives 4, and 0 stays 0.
     */
    fun setSelected(position: Int) {
        adapter!!.updateSelection(position)
        if (position < 0) return

        recyclerView!!.smoothScrollToPosition(if (position > 0) position + 1 else position)
    }

    /**
     * Returns 0 before any adapter exists, the same as a real first-row selection. It returns -1
     * after a missed category lookup.
     */
    fun getSelected() = adapter?.getSelectedIndex() ?: 0

    /**
     * The layout is inflated before findViewById so the list exists. Injection fills
     * emojiDataStore before any holder is created.
     */
    private fun initView(context: Context) {
        inflate(context, R.layout.emoji_category_switcher, this)
        EmojiInjector.getInjector(context).injectCategorySwitcher(this)
        recyclerView = findViewById(R.id.emoji_bundles_list) as RecyclerView
        recyclerView?.setHasFixedSize(true)
        categoryPadding = context.resources.getDimensionPixelSize(R.dimen.emoji_category_padding)
    }

    private class CategoryViewHolder(private val view: View,
                                     private val categorySwitcherClickListener: EmojiCategorySwitcher.OnCategoryClickListener,
                                     private val emojiDataStore: EmojiCache2) : RecyclerView.ViewHolder(view),
            View.OnClickListener {
        private val imageView: ImageView
        private var emojiCategory: EmojiCategory? = null
        private val selectedColor = resolveThemeColor(R.attr.emojiCategorySelectedColor)
        private val normalColor = resolveThemeColor(R.attr.emojiCategoryNormalColor)
        private val padding: Int

        init {
            view.setOnClickListener(this)
            imageView = view.findViewById(R.id.img_category) as ImageView
            padding = EmojiManager.getAppContext().resources.getDimensionPixelSize(R.dimen.emoji_bundle_padding)
        }

        private fun resolveThemeColor(attrId: Int): Int {
            val typedValue = TypedValue()
            itemView.context.theme.resolveAttribute(attrId, typedValue, true)

            return typedValue.data
        }

        fun bind(emojiCategory: EmojiCategory, selected: Boolean) {
            this.emojiCategory = emojiCategory
            imageView.setImageDrawable(emojiCategory.drawable)
            // Each holder resolves both tints once from its item view's theme.
            imageView.setColorFilter(if (selected) selectedColor else normalColor)

            // When selected, the background goes on the item view; otherwise it goes on the image.
            // The other layer is cleared, so a recycled holder drops the earlier state.
            if (selected) {
                imageView.background = null
                view.setBackgroundResource(R.drawable.bundle_selected)
            } else {
                imageView.setBackgroundResource(R.drawable.bundle_selector)
                view.background = null
            }
        }

        override fun onClick(v: View) {
            // bind must have run first, since the category is dereferenced with !!.
            categorySwitcherClickListener.onCategoryClicked(emojiCategory!!)
        }
    }

    /**
     * An inner class, so it shares the outer selectedIndex and adapter fields.
     */
    private inner class CategoryAdapter(private val emojiCategories: List<EmojiCategory>,
                                        private val categorySwitcherClickListener: EmojiCategorySwitcher.OnCategoryClickListener) : RecyclerView.Adapter<EmojiCategorySwitcher.CategoryViewHolder>() {

        fun selectCategory(category: EmojiCategory): Int {
            val indexOf = emojiCategories.indexOf(category)
            updateSelection(indexOf)
            return indexOf
        }

        fun getSelectedIndex() = selectedIndex

        fun updateSelection(position: Int) {
            selectedIndex = position
            // Calls the outer adapter field, which is this adapter after setCategories. Every row
            // is rebound, so both the old and the new highlight redraw.
            adapter!!.notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: EmojiCategorySwitcher.CategoryViewHolder, position: Int) {
            holder.bind(emojiCategories[position], selectedIndex == position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiCategorySwitcher.CategoryViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.emoji_category_item,
                    parent, false)
            return EmojiCategorySwitcher.CategoryViewHolder(inflate, categorySwitcherClickListener, emojiDataStore)
        }

        override fun getItemCount() = emojiCategories.size
    }

    interface OnCategoryClickListener {
        fun onCategoryClicked(emojiCategory: EmojiCategory)
    }
}
