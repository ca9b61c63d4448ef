/*
 * Keeps the bindable state for switching between emoji bundles. It loads the repository's bundles
 * into an observable list, derives a State from them, and exposes searchTerm changes as an
 * Observable stream. Setting state also sets searchEnabled. Hosts register callbacks through the
 * setters, which reset and confirm invoke, while reloadBundles and refresh recompute the state.
 */
package mewe.emoji.ui.bundle

import android.databinding.ObservableArrayList
import mewe.emoji.BR
import mewe.emoji.base.ViewModel
import unnamed.ActivityHelper
import unnamed.EmojiBundle
import unnamed.EmojiLabels
import unnamed.EmojiRepository
import io.reactivex.Observable

class BundleSwitcherViewModel(private val emojiRepository: EmojiRepository, private val emojiStoreResolver: ActivityHelper, private val emojiStringsRepository: EmojiLabels) : ViewModel() {
    internal var stateListener: (State) -> Unit
    internal var dismissListener: () -> Unit
    private var confirmListener: () -> Unit
    private var refreshListener: () -> Unit
    private var resetListener: () -> Unit

    val title = emojiStringsRepository.searchLabel
    val subtitle = emojiStringsRepository.buyNewLabel
    val storeAvailable = emojiStoreResolver.isEnabled()

    sealed class State {
        object DefaultState: State()
        object BundlesState: State()
        object SearchState: State()
    }

    var backspaceEnabled by observable(false, BR.backspaceEnabled)
    var searchEnabled by observable(false, BR.searchEnabled)
    /**
     * The change block keeps searchEnabled true only while state is SearchState. For example,
     * openSearch turns it on, and any later resolveState turns it off.
     */
    var state by observable(State.BundlesState as State, BR.state) { new ->
        when (new) {
            State.SearchState -> {
                searchEnabled = true
            }
            else -> {
                searchEnabled = false
            }
        }
    }

    var searchTerm by observable("", BR.searchTerm)

    val searchInput: Observable<String> = toObservable(BR.searchTerm) { searchTerm }
    val bundles = ObservableArrayList<EmojiBundle>().apply {
        addAll(emojiRepository.allBundles())
    }

    val hasSearchTerm
        get() = searchTerm.isNotBlank()

    /**
     * resolveState reads bundles, so this block must stay below the bundles initializer. Kotlin
     * runs initializers and init blocks in declaration order.
     */
    init {
        stateListener = {}
        dismissListener = {}
        resetListener = {}
        confirmListener = {}
        refreshListener = {}

        resolveState()
    }

    // Any bundle besides the built-in ones shows the bundle list.
    private fun resolveState() {
        when {
            // Both remaining branches give DefaultState. A list holding only "default" yields
            // DefaultState whether or not the store is enabled.
            bundles.any { it.name != "emoji_byu_bundles" && it.name != "default" } -> state = State.BundlesState
            !emojiStoreResolver.isEnabled() -> state = State.DefaultState
            else -> state = State.DefaultState
        }
    }

    fun reloadBundles() {
        this.bundles.clear()
        this.bundles.addAll(emojiRepository.allBundles())
        // Skipping resolveState while searching keeps a reload from leaving search mode.
        if (state != State.SearchState) {
            resolveState()
        }
        // Bindings on bundles are told explicitly after the list contents are replaced.
        notifyPropertyChanged(BR.bundles)
    }

    fun clearSearch() {
        searchTerm = ""
    }

    fun reset() {
        // The reset callback runs before the state is recomputed, and the refresh callback runs
        // after it, so refresh sees the resolved state.
        searchTerm = ""
        resetListener()
        resolveState()
        refreshListener()
    }

    fun setStateListener(listener: (State) -> Unit) {
        stateListener = listener
    }

    fun getStateListener(): (State) -> Unit = stateListener

    fun setResetListener(listener: () -> Unit) {
        resetListener = listener
    }

    fun setRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun getDismissListener(): () -> Unit = dismissListener

    fun confirm() {
        confirmListener()
    }

    fun openSearch() {
        searchTerm = ""
        // The term is cleared before entering SearchState, so each search starts empty.
        state = State.SearchState

    }

    fun refresh() {
        resolveState()
    }
}
