/*
 * Reuses the emoji grid to show a plain list of emoji keys, without recents, category titles or
 * bundles. Setup injects its dependencies, builds its own adapter with this view as emojiUiConfig,
 * and takes columnWidth from a dimension resource so that onMeasure can size the grid. Selections
 * go to emojiListener and long clicks go to emojiPickerControllerAction. A change in the left edge
 * after layout calls scrollListener.
 */
package mewe.emoji.ui

import mewe.emoji.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyvovel.common.android.getDimen
import javax.inject.Inject
import mewe.emoji.picker.EmojiPopupManager
import unnamed.EmojiCache2
import unnamed.EmojiInjector
import unnamed.EmojiItemClickListener2
import unnamed.EmojiKey
import unnamed.EmojiLabels
import unnamed.EmojiParser
import unnamed.EmojiPickerAdapter
import unnamed.RecentEmojiList

class EmojiSearchView : EmojiRecyclerView, EmojiItemClickListener2, EmojiSelectionListener {

    @Inject
    lateinit var emojiStringsRepository: EmojiLabels

    @Inject
    lateinit var emojiParser: EmojiParser

    @Inject
    lateinit var emojiDataStore: EmojiCache2

    @Inject
    lateinit var emojiRecentsManager: RecentEmojiList

    var scrollListener: () -> Unit = NoOpUnitLambda

    var emojiPickerControllerAction: EmojiPickerControllerAction? = null

    var emojiColorPickerController: EmojiPopupManager? = null

    private var emojiListener: ((EmojiKey) -> Unit)? = null

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        initView()
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    private fun initView() {
        val context = context
        val injector = EmojiInjector.getInjector(context)
        injector.injectSearchView(this)
        isNestedScrollingEnabled = false

        // Assigned directly instead of through setEmojiAdapter, so the layout manager is set first
        // and the adapter after it.
        emojisAdapter = EmojiPickerAdapter(context,
            emptyList(), showRecents = false, showCategories = false, showBundles = false,
            hasPreselected = false,
            emojiUiConfig = this
        )

        setLayoutManager(emojisAdapter.createLayoutManager(context))
        adapter = emojisAdapter

        addOnScrollListener(EmojiSearchScrollListener(this))

        // Captured by the listener below; because it starts at 0, the first layout with a non-zero
        // left already fires.
        var last = 0

        addOnLayoutChangeListener { _, left, _, _, _, _, _, _, _ ->
            if (left != last) {
                scrollListener()
            }
            last = left
        }

        // Overrides any android:columnWidth that the parent constructor read from attributes.
        columnWidth = context.getDimen(R.dimen.emoji_key_size)
    }

    fun refreshAdapter() {
        val adapter = adapter
        // Clearing and reattaching the same adapter makes the list drop and rebind all its views.
        this.adapter = null
        this.adapter = adapter
    }

    override fun onEmojiLongClick(
        position: Int,
        emojiKey: EmojiKey?,
        view: View?,
        adapter: EmojiPickerAdapter
    ) {
        emojiKey?.let {
            // A non-null key requires a non-null view here; this view's own adapter is passed on,
            // not the adapter parameter.
            emojiPickerControllerAction?.handleEmojiItemClick(position, emojiKey, view!!, this, emojisAdapter)
        }
    }

    override fun onEmojiSelected(emojiCode: EmojiKey) {
        emojiListener?.invoke(emojiCode)
    }

    @Suppress("unused")
    fun setEmojiListener(listener: (EmojiKey) -> Unit) {
        emojiListener = listener
        // Replaces this view as the adapter's emojiUiConfig with a wrapper around the listener.
        emojisAdapter.emojiUiConfig = EmojiClickCallbackAdapter(listener)
    }

    @Suppress("unused")
    fun setItems(items: List<EmojiKey>) {
        emojisAdapter.replaceAll(items)
    }
}
