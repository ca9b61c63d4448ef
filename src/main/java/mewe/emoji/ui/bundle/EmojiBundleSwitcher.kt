/*
 * Shows a horizontal strip of emoji bundle icons, with an optional store entry at the front, next
 * to search and backspace controls bound from a data-binding layout. Every constructor runs
 * initView, which inflates the layout, lets the injector fill the lateinit dependencies, wires the
 * view-model listeners and builds the list. It also registers for lifecycle events, so each resume
 * reloads the bundles. The list is one shared mutable list that the adapter reads. The selection
 * is stored on the outer view as an adapter position that counts the header, while the
 * position-based getter and setter work without it.
 */
package mewe.emoji.ui.bundle

import mewe.emoji.R

import android.annotation.TargetApi
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import mewe.emoji.EmojiManager
import mewe.emoji.ui.getAppCompatActivity
import mewe.emoji.ui.widget.EmojiDrawable
import unnamed.ActivityHelper
import unnamed.EmojiBundle
import unnamed.EmojiBundleSwitcherBinding
import unnamed.EmojiCache2
import unnamed.EmojiInjector
import unnamed.EmojiKey

class EmojiBundleSwitcher : FrameLayout, LifecycleObserver {
  /**
   * The adapter receives this same list instance, so both see the store entry (when present)
   * followed by the view model's bundles.
   */
  private val bundles: MutableList<EmojiBundle>

  lateinit internal var binding: EmojiBundleSwitcherBinding
  lateinit var viewModel: BundleSwitcherViewModel
  lateinit var emojiStoreResolver: ActivityHelper
  lateinit var emojiDataStore: EmojiCache2
  private var recyclerView: RecyclerView? = null
  private var adapter: BundleAdapter? = null
  private var padding: Int = 0
  /**
   * Adapter position of the highlighted item, counting the store entry; setEmojiBundles does not
   * reset it when it rebuilds the list.
   */
  private var selectedPosition: Int = 0
  // Number of entries shown before the emoji bundles (the store entry)
  private var headerCount: Int = 0
  var bundleSwitcherClickListenerDelegate: BundleClickListener? = null
  var keyboardVisible: Boolean = false
  var searchEnabled = true
    set(enabled) {
      field = enabled
      // Copies the flag into the view model; viewModel is lateinit, so this needs the injection
      // done in initView.
      viewModel.searchEnabled = enabled
    }
  var keyboardForceUpdateEnabled = true
  var bundleClicked: (EmojiBundle) -> Unit = {}
  var storeClicked: () -> Unit = {}
  var focusRequested: () -> Unit = {}
  var openStoreRequested: () -> Unit = {}
  var hideKeyboard: () -> Unit = {}
  var showKeyboard: () -> Unit = {}

  /**
   * Given to every view holder as its click listener. The init block builds it before any
   * constructor body runs initView, so it exists when the first adapter is created.
   */
  private val backspaceTouchListener: BundleClickListener

  interface BundleClickListener {
    fun onBundleClick(bundle: EmojiBundle)
  }

  init {
    bundles = ArrayList<EmojiBundle>()
    backspaceTouchListener = BundleClickHandler(this)
  }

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
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    initView(context)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun connectListener() {
    viewModel.reloadBundles()
    setEmojiBundles(viewModel.bundles)
    if (viewModel.state == BundleSwitcherViewModel.State.SearchState) {
      binding.searchEditText.post(FocusKeyboardRunnable(RequestFocusAction(this, context), false))
    }
  }

  fun setBackspaceOnTouchListener(onTouchListener: View.OnTouchListener) {
    binding.backspaceTouchListener = onTouchListener
  }

  fun setBackspaceVisible(visible: Boolean) {
    viewModel.backspaceEnabled = visible
  }

  fun setEmojiBundles(emojiBundles: List<EmojiBundle>) {
    // Rebuilds the list in place, then creates a new adapter and horizontal layout manager on each
    // call; recyclerView must already be assigned, or the !! throws. headerCount becomes 1 only
    // when the store is enabled.
    bundles.clear()
    if (emojiStoreResolver.isEnabled()) {
      // Placeholder entry that opens the emoji store
      bundles.add(0, EmojiBundle("emoji_byu_bundles"))
      headerCount = 1
    }
    bundles.addAll(emojiBundles)
    adapter = BundleAdapter(bundles, backspaceTouchListener)
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    recyclerView!!.layoutManager = layoutManager
    recyclerView!!.adapter = adapter
  }

  fun getSelected(): Int {
    // Turns the stored adapter position back into a bundle index: with the store entry present, a
    // selected position of 3 gives 2. With no adapter it returns -headerCount.
    return (adapter?.selectedPosition ?: 0) - headerCount
  }

  fun setSelected(bundle: EmojiBundle) {
    // bundles includes the header, so indexOf already gives an adapter position. A bundle not in
    // the list gives -1, and selectBundle then stores -1 as the selection.
    recyclerView!!.smoothScrollToPosition(bundles.indexOf(bundle))
    adapter!!.selectBundle(bundle)
  }

  fun setSelected(position: Int) {
    // scrollTo must run before updateSelection, because it compares the target with the still-old
    // selected position to choose the scroll direction.
    scrollTo(headerCount + position)
    adapter!!.updateSelection(position + headerCount)
  }

  // Scrolls one item past the new position so that the neighbouring bundle stays visible
  private fun scrollTo(newPosition: Int) {
    // Example: with the old selection at 2 and a target of 5, the direction is +1 and the scroll
    // goes to 6, clamped to the last item. A target equal to the old selection scrolls one item
    // back, clamped at 0.
    val direction = if (newPosition > adapter!!.selectedPosition) +1 else -1
    val finalScrollIndex = (newPosition + direction).coerceIn(0, adapter!!.itemCount - 1)
    recyclerView!!.smoothScrollToPosition(finalScrollIndex)
  }

  private fun initView(context: Context) {
    // Order matters here: the injector must fill viewModel and the other lateinit fields before
    // they are read below, and recyclerView must be set before setEmojiBundles dereferences it.
    binding = DataBindingUtil.inflate<EmojiBundleSwitcherBinding>(LayoutInflater.from(context), R.layout.emoji_bundle_switcher, this, true)
    EmojiInjector.getInjector(context).injectBundleSwitcher(this)
    binding.viewModel = viewModel
    viewModel.setConfirmListener(OpenStoreAction(this))
    viewModel.setStateListener(StateAction(this))
    binding.searchEditText.setOnEditorActionListener(EditorActionHandler(this, context))
    viewModel.setDismissListener(RequestFocusAction(this, context))
    recyclerView = binding.recyclerView
    setEmojiBundles(viewModel.bundles)
    padding = context.resources.getDimensionPixelSize(R.dimen.emoji_bundle_padding)
    val appCompatActivity = this.getAppCompatActivity()
    // When no AppCompat activity is found, no observer is added, and the resume-time reload in
    // connectListener never runs.
    appCompatActivity?.lifecycle?.addObserver(this)
  }

  private inner class BundleAdapter(private val bundles: List<EmojiBundle>, private val clickListener: BundleClickListener) : RecyclerView.Adapter<BundleViewHolder>() {
    val selectedPosition: Int
      get() = this@EmojiBundleSwitcher.selectedPosition

    override fun getItemCount(): Int {
      return bundles.size
    }

    fun selectBundle(bundle: EmojiBundle): Int {
      val index = bundles.indexOf(bundle)
      updateSelection(index)
      return index
    }

    fun updateSelection(index: Int) {
      this@EmojiBundleSwitcher.selectedPosition = index
      // Rebinds every item, since both the old and the new highlighted positions need new
      // backgrounds.
      this@EmojiBundleSwitcher.adapter!!.notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: BundleViewHolder, position: Int) {
      viewHolder.bind(bundles[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
      // Items are squares sized to the parent's inner height: a 48 px parent with 4 px top and
      // bottom padding gives 40 x 40. Half the padding on each side leaves a full padding gap
      // between neighbours.
      val size = parent.height - parent.paddingTop - parent.paddingBottom
      val lp = RecyclerView.LayoutParams(size, size)
      lp.setMargins(padding / 2, 0, padding / 2, 0)
      val iv = ImageView(parent.context)
      iv.setBackgroundResource(R.drawable.bundle_selector)
      iv.scaleType = ImageView.ScaleType.CENTER_CROP
      iv.setPadding(padding, padding, padding, padding)
      iv.layoutParams = lp
      return BundleViewHolder(iv, clickListener, emojiDataStore)
    }
  }

  private class BundleViewHolder internal constructor(private val imageView: ImageView, private val clickListener: BundleClickListener, private val dataStore: EmojiCache2) : RecyclerView.ViewHolder(imageView), View.OnClickListener {
    private var bundle: EmojiBundle? = null
    private val padding: Int

    init {
      imageView.setOnClickListener(this)
      val context: Context = EmojiManager.getAppContext()
      padding = context.resources.getDimensionPixelSize(R.dimen.emoji_bundle_padding)
    }

    internal fun bind(bundle: EmojiBundle, isActiveBundle: Boolean) {
      this.bundle = bundle
      // The store entry keeps the selector background even when selected and has no padding. The
      // early return skips the emoji icon lookup.
      if (bundle.name == "emoji_byu_bundles") {
        imageView.setImageResource(R.drawable.ic_emoji_store)
        imageView.setBackgroundResource(R.drawable.bundle_selector)
        imageView.setPadding(0, 0, 0, 0)
        return
      }
      var displayEmoji: EmojiKey? = bundle.findEmojiForBundle()
      if (displayEmoji == null) {
        // Falls back to the first key, so a bundle with no listed icon must hold at least one key,
        // or this throws.
        displayEmoji = bundle.emojiKeys[0]
      }
      imageView.setImageDrawable(EmojiDrawable(dataStore, displayEmoji.atlasName, displayEmoji.atlasPosition[0], displayEmoji.atlasPosition[1]))
      imageView.setBackgroundResource(if (isActiveBundle) R.drawable.bundle_selected else R.drawable.bundle_selector)
      // Padding is set on every bind because a recycled view may last have shown the store entry
      // with zero padding.
      imageView.setPadding(padding, padding, padding, padding)
    }

    override fun onClick(v: View) {
      // bind sets bundle, so a click before the first bind would throw here.
      clickListener.onBundleClick(bundle!!)
    }

    // Emoji used as the icon of a known bundle
    private fun EmojiBundle.findEmojiForBundle(): EmojiKey? {
      // Unlisted names return null, which makes bind fall back to the bundle's first key.
      return when (name) {
        "emoji-peace-sign" -> dataStore.findEmoji(":peace-sign_red:")
        "emoji-poop" -> dataStore.findEmoji(":poop_unicorn:")
        "emoji-heart" -> dataStore.findEmoji(":heart_devil:")
        "emoji-alien" -> dataStore.findEmoji(":alien_pirate-face:")
        "emoji-bees" -> dataStore.findEmoji("bees_in_love")
        "emoji-breads" -> dataStore.findEmoji("breads_happy")
        "emoji-planets" -> dataStore.findEmoji("planets_cool")
        "emoji-sausage" -> dataStore.findEmoji(":sausage__inLove:")
        "emoji-tacos" -> dataStore.findEmoji("tacos_tongue_out")
        "emoji-blobs" -> dataStore.findEmoji("blobs_very_happy")
        "emoji-cat" -> dataStore.findEmoji(":cat_grinning-face:")
        "emoji-dog" -> dataStore.findEmoji(":dog_peace-sign-face:")
        "emoji-panda" -> dataStore.findEmoji(":panda_blushing:")
        "emoji-monkey" -> dataStore.findEmoji(":monkey_ninja:")
        else -> null
      }
    }
  }

  companion object
}
