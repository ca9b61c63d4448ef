/*
 * Builds the flat row list for an emoji picker grid and serves it to a RecyclerView. The
 * constructor fills one list, `items`, in a fixed order: preselected reactions, a spacer, the
 * recents section, then either one bundle section or sections per category. The view-type methods
 * map each row kind to its own holder, and the bind step casts holders by that same mapping. Later
 * edits (`replaceAll`, `addToRecents`) change `items` directly and then send the matching
 * RecyclerView notifications, so list and view stay in step.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import javax.inject.Inject
import mewe.emoji.LayoutRes
import mewe.emoji.ui.EmojiSelectionListener

/**
 * `hasPreselected` and the size of `preselectedEmojis` decide how many rows lead the list.
 * `addToRecents` works out that same count again, so the two must agree.
 */
class EmojiPickerAdapter(private val context: Context, data: List<EmojiKey>, private val showRecents: Boolean = false, private val showCategories: Boolean = false,
                         private val showBundles: Boolean = false, private var hasPreselected: Boolean, private var preselectedEmojis: List<DisplayEmoji> = emptyList(),
                         var emojiUiConfig: EmojiSelectionListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * The six default reactions in display order. Preselected emojis with these short names
         * are not drawn directly; the tail of this list fills the row instead.
         */
        private val categoryOrder = listOf(
                "smiley",
                "joy",
                "star_struck",
                "thumbsup",
                "thumbsdown",
                "heart")
        /**
         * These values are returned by `getItemViewType` and switched on in `onCreateViewHolder`.
         * VT_EMOJI takes that method's default branch.
         */
        const val VT_TITLE = 0
        const val VT_EMOJI = 1
        const val VT_SPACER = 2
        const val VT_BUNDLE = 3
    }

    /**
     * Stays null unless set. The value at the moment each holder is created is passed to that
     * holder's constructor.
     */
    private var emojiLongClickListener: EmojiItemClickListener2? = null

    @Inject
    lateinit var emojiDataStore: EmojiDataStore

    @Inject
    lateinit var emojiStringsRepository: EmojiLabels

    @Inject
    lateinit var emojiRecentsManager: RecentEmojiList

    @Inject
    lateinit var emojiRepository: EmojiRepository

    val items = mutableListOf<EmojiItem>()
    /**
     * Holds a dimension resource id, not a pixel size. It is passed as is to the title holders.
     */
    private var categoryTextSize: Int = com.cyvovel.pro.R.dimen.emoji_category_text_size
    private val emojiClickListener: EmojiClickListener2

    init {
        // Must run first. The lateinit stores are read further down in this block and would throw
        // if not yet injected.
        EmojiInjector.getInjector(context).injectPickerAdapter(this)
        emojiClickListener = EmojiItemClickListener(this)
        if (hasPreselected) {
            // Exactly four preselected emojis are shown as given. Each must carry a key whose
            // short name the data store resolves, or `!!` throws.
            if (preselectedEmojis.size == 4) {
                preselectedEmojis.forEach {
                    val preselectedKey = it.emojiKey!!
                    val key = emojiDataStore.findEmoji(preselectedKey.shortName)!!
                    this.items.add(EmojiItem.EmojiKeyItem(key, it.userReacted))
                }
            } else {
                // Keeps only the preselected emojis that are not default reactions. `userReacted`
                // remembers which ones, default or not, the user has chosen.
                val toRender = preselectedEmojis.filter{ it.emojiKey?.shortName !in categoryOrder }
                val userReacted = preselectedEmojis.filter{ it.userReacted }
                // Example: with two custom emojis, the fill below adds defaults from index 2 on
                // ("star_struck" to "heart"). That gives six rows, and each default is flagged if
                // a reacted preselected emoji has its name.
                toRender.forEach {
                    val preselectedKey = it.emojiKey!!
                    val key = emojiDataStore.findEmoji(preselectedKey.shortName)!!
                    this.items.add(EmojiItem.EmojiKeyItem(key, it.userReacted))
                }
                // Fill the remaining slots with the default reactions
                categoryOrder.subList(toRender.count(), categoryOrder.size).forEach {
                    val key = emojiDataStore.findEmoji(it)!!
                    this.items.add(EmojiItem.EmojiKeyItem(key, userReacted.any { pair ->  pair.emojiKey?.shortName == it } ))
                }
            }
            // The spacer is added only when category data follows, to split the reaction row from
            // it.
            if (data.isNotEmpty()) this.items.add(EmojiItem.SpacerItem)
        }
        if (showRecents) {
            // The "recent" title is added only when there is at least one recent emoji, so an
            // empty history shows no header.
            if (!emojiRecentsManager.isEmpty()) {
                this.items.add(EmojiItem.CategoryTitleItem("recent"))
                this.items.addAll(emojiRecentsManager.map { EmojiItem.EmojiKeyItem(it) })
            }
        }


        if (showCategories) {
            // `data.first()` needs a non-empty list here. The first key's bundle decides the
            // branch: a non-default bundle gets one bundle header over all of `data`.
            if (showBundles && data.first().bundle != "default") {
                this.items.add(EmojiItem.BundleTitleItem(emojiDataStore.bundles[data.first().bundle]!!))
                this.items.addAll(data.map { EmojiItem.EmojiKeyItem(it) })
            }
            else {
                // `sortedCats` keeps categories in order of first appearance, while the hash map,
                // which has no order, only holds each group's keys.
                val sortedCats = arrayListOf<String>()
                val itemsGrouped = hashMapOf<String, MutableList<EmojiKey>>()
                data.filterNot { it.category == "extras" || it.category == "regional" || it.category == "modifier" }.forEach {
                    if (!sortedCats.contains(it.category)) sortedCats.add(it.category)
                    // Appends to an existing group, or starts a new one when the category has not
                    // been seen yet.
                    itemsGrouped[it.category]?.add(it) ?: run {
                        itemsGrouped[it.category] = mutableListOf(it)
                    }
                }
                sortedCats.forEach {
                    this.items.add(EmojiItem.CategoryTitleItem(it))
                    this.items.addAll(itemsGrouped[it]!!.map { EmojiItem.EmojiKeyItem(it) })
                }
            }
        }

    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun setEmojiLongClickListener(emojiLongClickListener: EmojiItemClickListener2) {
        this.emojiLongClickListener = emojiLongClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Category and bundle titles share one layout but use different holders.
            // `onBindViewHolder` casts to exactly these types.
            VT_TITLE -> EmojiCategoryTitleViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.emoji_category, parent, false), emojiStringsRepository, categoryTextSize)
            VT_SPACER -> EmojiKeyViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.emoji_spacer_emoji, parent, false))
            VT_BUNDLE -> EmojiTitleViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.emoji_category, parent, false), emojiStringsRepository, categoryTextSize)
            else -> EmojiViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.emoji_key_item_list, parent, false), emojiDataStore, emojiClickListener, emojiLongClickListener, this)
        }
    }

    /**
     * Drops all titles, the spacer and sections, leaving only plain emoji rows from `data`.
     */
    fun replaceAll(data: List<EmojiKey>) {
        this.items.clear()
        this.items.addAll(data.map { EmojiItem.EmojiKeyItem(it) })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding swaps the stored item's key for its colored variant when the data store has one.
        // This changes the entry in `items` itself, not a copy.
        when (val item = items[position]) {
            is EmojiItem.EmojiKeyItem -> (holder as EmojiViewHolder).bind(item.apply { emojiKey = emojiDataStore.coloredEmojis[emojiKey.shortName] ?: emojiKey })
            is EmojiItem.SpacerItem -> (holder as EmojiKeyViewHolder).bind(item)
            is EmojiItem.CategoryTitleItem -> (holder as EmojiCategoryTitleViewHolder).bind(item)
            is EmojiItem.BundleTitleItem -> (holder as EmojiTitleViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is EmojiItem.EmojiKeyItem -> VT_EMOJI
            is EmojiItem.CategoryTitleItem -> VT_TITLE
            is EmojiItem.SpacerItem -> VT_SPACER
            is EmojiItem.BundleTitleItem -> VT_BUNDLE
        }
    }

    fun createLayoutManager(context: Context): GridLayoutManager {
        // The span count is 1 here. How wide each row is depends on the `GridSpanSizeLookup` given
        // this adapter.
        val layoutManager = GridLayoutManager(context, 1)
        layoutManager.spanSizeLookup = GridSpanSizeLookup(this, layoutManager)
        return layoutManager
    }

    fun addToRecents(key: EmojiKey) {
        // Keys from unknown bundles are ignored completely, both on screen and in the recents
        // store.
        if (emojiRepository.allBundles().any{it.name == key.bundle}) {
            if (showRecents) {
                // The base is the reaction count plus one for the spacer with preselected rows
                // (four given reactions, or six otherwise), or 0 otherwise.
                val offsetAdder = OffsetAdder(if (hasPreselected) (if (preselectedEmojis.size == 4) preselectedEmojis.size else categoryOrder.size) + 1 else 0)
                // `idx` is the slot just below the recents title. With four preselected emojis the
                // base is 5, so the title sits at 5 and the newest recent at 6.
                val idx = offsetAdder(1)
                val insertAction = EmojiInsertAction(this, idx)
                // When a recents section exists, a key already recorded is moved to the top. A key
                // that is not recorded, or not found below `idx`, is inserted there.
                if (items.any(RecentFilter)) {
                    if (emojiRecentsManager.contains(key)) {
                        // The search starts at `idx`, so its index is relative. Adding `idx` back
                        // turns it into a position in `items`; -1 stays -1.
                        val oldIdx = items.subList(idx, items.size).indexOfFirst { it is EmojiItem.EmojiKeyItem && it.emojiKey == key }.let { if (it == -1) -1 else it + idx }
                        if (oldIdx == -1) {
                            insertAction.insertEmoji(key)
                        } else {
                            // Removing before inserting keeps `oldIdx` valid, because `oldIdx` is
                            // at or after `idx`.
                            items.removeAt(oldIdx)
                            items.add(idx, EmojiItem.EmojiKeyItem(key))
                            notifyItemMoved(oldIdx, idx)
                        }
                    } else {
                        insertAction.insertEmoji(key)
                    }
                } else {
                    // With no recents section, the title and the key are inserted together, then
                    // reported as one range of two rows starting at the title.
                    items.add(offsetAdder(0), EmojiItem.CategoryTitleItem("recent"))
                    items.add(idx, EmojiItem.EmojiKeyItem(key))
                    notifyItemRangeInserted(offsetAdder(0), 2)
                    emojiRecentsManager.addRecent(key)
                }
            }
        }
    }

    internal fun recordEmojiAt(index: Int, emojiKey: EmojiKey) {
        if (showRecents) {
            // Returns -1 when there is no "people" title. In that case every index passes the
            // check below.
            val idx = items.indexOfFirst { it is EmojiItem.CategoryTitleItem && it.categoryName == "people" }
            // Only taps below the "people" title reach recents. Taps on rows above it, such as
            // reactions or recents, are ignored.
            if (index > idx) {
                addToRecents(emojiKey)
            }
            else return
        }
        else {
            // Without a recents section the list is left alone; the key is only recorded for
            // later.
            if (emojiRepository.allBundles().any{it.name == emojiKey.bundle}) {
                emojiRecentsManager.addRecent(emojiKey)
            }
        }
    }

    /**
     * True as soon as one element matches, reading elements in order and stopping at the first
     * hit.
     */
    fun <T> Iterable<T>.contains(predicate: (T) -> Boolean): Boolean {
        return firstOrNull {
            predicate(it)
        } != null
    }

    sealed class EmojiItem {
        /**
         * `emojiKey` is mutable because binding replaces it with a colored variant. This changes
         * equality and the hash for that item afterwards.
         */
        class EmojiKeyItem(var emojiKey: EmojiKey, val userReacted: Boolean = false) : EmojiItem() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmojiKeyItem) return false
                if (emojiKey != other.emojiKey) return false
                if (userReacted != other.userReacted) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emojiKey.hashCode()
                // Example: a key hashing to 10 gives 310 when not reacted and 311 when reacted.
                result = 31 * result + if (userReacted) 1 else 0
                return result
            }

            override fun toString(): String {
                return "Emoji(emojiKey=$emojiKey, userReacted=$userReacted)"
            }
        }

        /**
         * A single shared object, so all spacer rows are the same instance.
         */
        object SpacerItem : EmojiItem()

        /**
         * Two titles are equal when their names match. `recordEmojiAt` finds sections by this
         * name.
         */
        class CategoryTitleItem(val categoryName: String) : EmojiItem() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CategoryTitleItem) return false
                if (categoryName != other.categoryName) return false
                return true
            }

            override fun hashCode(): Int {
                return categoryName.hashCode()
            }

            override fun toString(): String {
                return "CategoryTitle(categoryName=$categoryName)"
            }
        }

        class BundleTitleItem(val bundle: EmojiBundle) : EmojiItem() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BundleTitleItem) return false
                if (bundle != other.bundle) return false
                return true
            }

            override fun hashCode(): Int {
                return bundle.hashCode()
            }

            override fun toString(): String {
                return "BundleTitle(bundle=$bundle)"
            }
        }

    }


}
