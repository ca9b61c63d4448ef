/*
 * A popup emoji picker that binds a picker view to an EmojiPickerViewModel and types the emojis
 * the user picks into an attached EmojiEditText. Subclasses build their views in initViews and
 * their binding in createBinding during construction. The lateinit collaborators must be assigned
 * before showAt, which observes the activity lifecycle, swaps the window soft input mode,
 * subscribes to recents and wires the binding callbacks. showAtLocation registers a local
 * broadcast receiver. dismissAnimated undoes all of this, clears the Rx subscriptions collected in
 * disposables and restores the saved soft input mode.
 */
package mewe.emoji.picker

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import java.util.concurrent.TimeUnit
import mewe.emoji.ui.EmojiSelectionListener
import mewe.emoji.ui.RepeatTouchListener
import mewe.emoji.ui.widget.EmojiEditText
import unnamed.ActivityHelper
import unnamed.EmojiParser
import unnamed.EmojiPickerBinding
import unnamed.RecentEmojiList
import io.reactivex.disposables.CompositeDisposable

/**
 * Base class with some common functionality
 */
abstract class EmojiPickerBase(
    internal val activity: AppCompatActivity,

    // check if the fast emoji should be shown
    private var fastEmojiVisible: Boolean,

    // place to store/get the edit text
    open var editText: EmojiEditText?,

    // callback for emojis view
    open var emojiPickerHost: EmojiSelectionListener?

) : PopupWindow(activity), LifecycleObserver, EmojiPickerManager.PickerControl {

    /**
     * Written only through setKeyboardVisible; dismissAnimated and hideKeyboard read it to decide
     * whether to act.
     */
    protected var keyboardVisible = false
        private set

    /**
     * The initial false is stored straight into the backing field without running the setter, so
     * the switcher only hears about later assignments.
     */
    var backspaceVisible = false
        set(value) {
            field = value
            binding.emojiBundleSwitcher.setBackspaceVisible(field)
        }

    // data binding
    internal val binding: EmojiPickerBinding

    /**
     * This block runs before the property initialisers declared below it and before any subclass
     * fields, so initViews and createBinding must not rely on previousSoftInputMode, disposables,
     * the receiver or subclass state.
     */
    init {
        initViews()
        binding = createBinding()
    }

    /**
     * This default is what dismissAnimated restores if it runs before showAt has saved the
     * window's real mode.
     */
    protected var previousSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        private set
    /**
     * A no-op default, so passing null to setSizeListener clears it without a null check.
     */
    private var heightChangeListener: ((Int) -> Unit) = {}

    // rx cancelation support
    internal val disposables = CompositeDisposable()

    // registered broadcast receiver
    private var emojiAvailabilityReceiver: BroadcastReceiver = EmojiAvailabilityReceiver(this)

    /**
     * callback for dismiss action
     */
    open var dismissAction: () -> Unit = {}

    /**
     * override for custom view init
     */
    abstract fun initViews()

    /**
     * override for custom view binding
     */
    abstract fun createBinding(): EmojiPickerBinding

    /**
     * showAt applies this to the activity window; subclasses can override it to ask for another
     * soft input mode.
     */
    open val inputMode: Int get() = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE

    /**
     * binds the view model and the view callbacks
     */
    private fun bindViewModel() {

        // setup bindings
        binding.emojiBundleSwitcher.storeClicked = { emojiStoreResolver.bindActivity(activity) }
        // The same flag goes to both the view model and the pager so they agree on whether the
        // fast emoji row is shown.
        viewModel.fastEmojiVisible = fastEmojiVisible
        binding.viewModel = viewModel
        binding.emojiPager.emojiPickerControllerAction = EmojiCellClickAdapter(this)
        binding.emojiPager.onCategoryChange = EmojiPickedLambda(this)
        binding.emojiPager.fastEmojiVisible = fastEmojiVisible
        binding.emojiBundleSwitcher.openStoreRequested = { viewModel.openStoreAction() }
        binding.emojiBundleSwitcher.bundleClicked = { viewModel.currentMode = EmojiPickerViewModel.Mode.BUNDLE }

        // Picking any category other than the one keyed "recent" moves the switcher highlight back
        // to the bundle named "default", if the list has one, before the pager scrolls to the
        // category.
        viewModel.categoryChangeListener = { category ->
            if (category.key != "recent") {
                viewModel.bundles.firstOrNull { it.name == "default" }?.let { binding.emojiBundleSwitcher.setSelected(it) }
            }
            binding.emojiPager.selectCategory(category)
        }

        // Every selected key is recorded in the recents list.
        viewModel.emojiSelectListener = { key -> emojiRecentsManager.addRecent(key) }

        // backspace listener
        binding.emojiBundleSwitcher.setBackspaceOnTouchListener(RepeatTouchListener(1000, 50,
                View.OnClickListener {
                    // Only an ACTION_DOWN delete is sent, and nothing happens while no edit text
                    // is attached.
                    editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                }))

        // search listener
        disposables.add(binding.emojiBundleSwitcher.viewModel.searchInput
                .debounce(100L, TimeUnit.MILLISECONDS).subscribe(SearchQueryHandler(this)))

        // click listener: inserts the emoji into the attached edit text, then tells the host
        disposables.add(viewModel.getEmojiClickedObservable().subscribe(KeyInsertHandler(this)))
    }

    /**
     * The receiver listens for the local action "emojisAvailabilityUpdated"; it is registered in
     * showAtLocation and unregistered in dismissAnimated.
     */
    private fun registerReceiver() = LocalBroadcastManager.getInstance(activity)
        .registerReceiver(emojiAvailabilityReceiver, IntentFilter("emojisAvailabilityUpdated"))

    private fun unregisterReceiver() = LocalBroadcastManager.getInstance(activity)
        .unregisterReceiver(emojiAvailabilityReceiver)

    override fun setText(text: EmojiEditText?) {
        editText = text
    }

    /**
     * A plain dismiss takes the non-forced path, so it is ignored while searching with the
     * keyboard up.
     */
    override fun dismiss() = dismissAnimated(false)

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    /**
     * Called only while registered as an observer, which showAt starts and dismissAnimated ends.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        viewModel.reset()
    }

    /**
     * The receiver is registered before the popup appears so that no availability update is missed
     * while it is visible.
     */
    override fun showAtLocation(parent: android.view.View, gravity: Int, x: Int, y: Int) {
        registerReceiver()
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun setKeyboardVisible(keyboardVisible: Boolean) {
        binding.emojiBundleSwitcher.keyboardVisible = keyboardVisible
        this.keyboardVisible = keyboardVisible
    }

    override fun setSizeListener(listener: ((height: Int) -> Unit)?) {
        heightChangeListener = listener ?: {}
    }

    fun isShowing2() = isShowing

    /**
     * The current soft input mode is saved before it is replaced. Recents are subscribed, which
     * reloads categories, before the callbacks are bound. Each call adds new subscriptions to
     * disposables, so it should be paired with a dismissAnimated.
     */
    override fun showAt(anchor: View, offset: Int) {
        activity.lifecycle.addObserver(this)
        previousSoftInputMode = activity.window.attributes.softInputMode
        activity.window.setSoftInputMode(inputMode)
        viewModel.subscribeToRecents()
        bindViewModel()
    }

    override fun dismissAnimated(force: Boolean) {
        // With force false, mode SEARCH and the keyboard visible, this returns with nothing torn
        // down; force true always goes through.
        if (!force && viewModel.currentMode == EmojiPickerViewModel.Mode.SEARCH && keyboardVisible) return
        activity.lifecycle.removeObserver(this)
        disposables.clear()
        // The popup is only dismissed if it is showing and the activity is not finishing, but the
        // rest of the teardown runs either way.
        if (isShowing2() && !activity.isFinishing()) super.dismiss()
        unregisterReceiver()
        viewModel.clearSubscriptions()
        binding.emojiBundleSwitcher.viewModel.clearSearch()
        dismissAction()
        // Restoring the window mode comes last, after dismissAction has run.
        activity.window.setSoftInputMode(previousSoftInputMode)
    }

    /**
     * These must be set from outside before showAt or onResume; reading one unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emojiParser: EmojiParser
    lateinit var emojiRecentsManager: RecentEmojiList
    lateinit var viewModel: EmojiPickerViewModel
    lateinit var emojiStoreResolver: ActivityHelper
    lateinit var emojiPickerSizeResolver: EmojiPickerSizeResolver


    /**
     * This only acts while keyboardVisible is true and toggles the soft input with
     * HIDE_IMPLICIT_ONLY.
     */
    protected fun Activity.hideKeyboard() {
        if (keyboardVisible)
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
