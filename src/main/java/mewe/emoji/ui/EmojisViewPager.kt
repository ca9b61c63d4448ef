/*
 * Shows one page per emoji bundle, each an EmojiBundleHolder around an EmojiRecyclerView fed by
 * its own EmojiPickerAdapter. Assigning emojiBundles filters the bundles and replaces the whole
 * pager adapter, and preselectedEmojis does the same by re-assigning them. Taps reach
 * emojiClickLisener through onEmojiSelected. Long presses go to emojiPickerControllerAction with
 * this pager as listener. Page-level calls cast the adapter to EmojiPagerAdapter, which initialize
 * and the bundles setter keep true.
 */
package mewe.emoji.ui

import mewe.emoji.R

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import com.cyvovel.common.android.getDimen
import javax.inject.Inject
import mewe.emoji.EmojiPagerAdapter
import mewe.emoji.picker.EmojiPopupManager
import mewe.emoji.ui.bundle.EmojiBundleHolder
import unnamed.DisplayEmoji
import unnamed.EmojiBundle
import unnamed.EmojiCache2
import unnamed.EmojiCategory
import unnamed.EmojiInjector
import unnamed.EmojiItemClickListener2
import unnamed.EmojiKey
import unnamed.EmojiLabels
import unnamed.EmojiParser
import unnamed.EmojiPickerAdapter
import unnamed.EmojiRepository
import unnamed.RecentEmojiList

class EmojisViewPager : ViewPager, EmojiSelectionListener, EmojiItemClickListener2 {

    @Inject lateinit var emojiDataStore: EmojiCache2
    @Inject lateinit var emojiRecentsManager: RecentEmojiList
    @Inject lateinit var emojiRepository: EmojiRepository
    @Inject lateinit var emojiParser: EmojiParser
    @Inject lateinit var emojiStringsRepository: EmojiLabels

    var emojiPickerControllerAction: EmojiPickerControllerAction? = null
    var emojiClickLisener: (EmojiKey) -> Unit = NoOpEmojiClickLambda
    /**
     * Read only while holders are built, so a change shows after the next bundles or preselected
     * assignment.
     */
    var fastEmojiVisible: Boolean = false
    var preselectedEmojis: List<DisplayEmoji> = emptyList()
        set(value) {
            field = value
            // Re-runs the emojiBundles setter so every holder is rebuilt with the new list;
            // filtering the already filtered list again changes nothing.
            emojiBundles = emojiBundles // update
        }
    var onCategoryChange: (EmojiBundle, String) -> Unit = NoOpCategoryChangeLambda
    var emojiColorPickerController: EmojiPopupManager? = null
    var emojiBundles: List<EmojiBundle> = mutableListOf()
        set(value) {
            // Example: bundles default, A and emoji_byu_bundles give two pages. Each assignment
            // builds new holders, even for the same list.
            field = value.filterNot { it.name == "emoji_byu_bundles" }
            adapter = EmojiPagerAdapter(field.map { createBundleHolder(it) })
        }

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    override fun onEmojiSelected(emojiKey: EmojiKey?) {
        // Null keys are dropped.
        emojiKey?.let { emojiClickLisener.invoke(emojiKey) }
    }

    override fun onEmojiLongClick(position: Int, emojiKey: EmojiKey?, view: View?, adapter: EmojiPickerAdapter) {
        // Both must be set, and view must then be non-null. Passing this as listener routes a
        // later selection through onEmojiSelected.
        if (emojiKey != null && emojiPickerControllerAction != null) {
            emojiPickerControllerAction?.handleEmojiItemClick(position, emojiKey, view!!, this, adapter)
        }
    }

    private fun initialize(context: Context) {
        // Injection must run before any lateinit field is read. The empty adapter makes the
        // EmojiPagerAdapter casts below hold from construction on.
        EmojiInjector.getInjector(context).injectViewPager(this)
        adapter = EmojiPagerAdapter(emptyList())
    }

    private fun createBundleHolder(bundle: EmojiBundle): EmojiBundleHolder {
        // Only the default bundle shows recents, and it shows preselected emojis only while
        // fastEmojiVisible is true; for example, default with the flag false gets hasPreselected
        // false and an empty list.
        val emojiAdapter = EmojiPickerAdapter(context, bundle.emojiKeys,
                showRecents = bundle.name == "default",
                showCategories = true,
                showBundles = true,
                hasPreselected = bundle.name == "default" && fastEmojiVisible,
                preselectedEmojis = if (bundle.name == "default" && fastEmojiVisible) preselectedEmojis else emptyList(),
                emojiUiConfig = this)
        val emojiRecyclerView = EmojiRecyclerView(context).apply {
            this.setEmojiAdapter(emojiAdapter)
            this.columnWidth = this.context.getDimen(R.dimen.emoji_key_size)
            this.isNestedScrollingEnabled = true
            emojiAdapter.setEmojiLongClickListener(this@EmojisViewPager)
            if (bundle.name == "default") {
                // The property is read when the callback fires, so later assignments to
                // onCategoryChange apply without rebuilding pages.
                this.onCategoryChange = { this@EmojisViewPager.onCategoryChange(bundle, it) }
            }
        }
        return EmojiBundleHolder(context, emojiRecyclerView, bundle)
    }

    fun selectEmoji(emojiKey: EmojiKey) {
        (adapter as EmojiPagerAdapter).pages.forEach {
            it.selectEmoji(emojiKey)
        }
    }

    fun selectPage(index: Int) {
        (this.adapter as EmojiPagerAdapter).selectPage(index)
    }

    fun selectCategory(category: EmojiCategory) {
        // The first page whose bundle holds the category handles it; if none does, nothing
        // happens.
        val selectedBundle = (adapter as EmojiPagerAdapter).pages.firstOrNull { it.emojiBundle.categories.contains(category) }
        selectedBundle?.selectCategory(category)
    }

    fun refreshBundles() {
        (this.adapter as EmojiPagerAdapter).pages.forEach {
            it.reload()
        }
    }
}
