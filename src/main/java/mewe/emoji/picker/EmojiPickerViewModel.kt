/*
 * Holds the emoji picker's state: bundles and categories loaded from the repository, plus
 * observable properties built with NotifyPropertyChanged and their binding ids. Several of these
 * carry change lambdas that set off others: the bundle page selects a bundle, which replaces
 * categories; the category page selects a category, which calls categoryChangeListener; the mode
 * updates state, which clears either the search results or the selections. Emoji clicks go into a
 * PublishSubject that is exposed read-only. subscribeToRecents and clearSubscriptions bracket each
 * time the picker is shown.
 */
package mewe.emoji.picker

import android.databinding.ObservableArrayList
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import mewe.emoji.BR
import mewe.emoji.base.ViewModel
import unnamed.DisplayEmoji
import unnamed.EmojiBundle
import unnamed.EmojiCategory
import unnamed.EmojiKey
import unnamed.EmojiLabels
import unnamed.EmojiRepository
import unnamed.RecentEmojiList

class EmojiPickerViewModel(

    private val emojiRepository: EmojiRepository,
    private val emojiStringsRepository: EmojiLabels,
    internal val emojiRecentsManager: RecentEmojiList,
    val emojiColorPickerController: EmojiPopupManager

) : ViewModel() {

    // state
    data class State(
        val keyboardVisible: Boolean,
        val mode: Mode
    )

    // picker mode
    enum class Mode {
        /**
         * CATEGORY browses categories, BUNDLE shows bundles, and SEARCH shows searchedEmojis.
         */
        CATEGORY, BUNDLE, SEARCH
    }

    // emoji click subject
    internal val emojiClickedSubject: PublishSubject<EmojiKey> = PublishSubject.create()

    // reactive subscriptions
    private val disposables = CompositeDisposable()

    // label from the strings repository
    val defaultCategoryName = emojiStringsRepository.noResultsLabel

    // handle emoji clicks
    val emojiClickedListener: (EmojiKey) -> Unit = { selected: EmojiKey ->
        emojiClickedSubject.onNext(selected)
    }

    // observe click events
    fun getEmojiClickedObservable(): Observable<EmojiKey> = emojiClickedSubject.hide()

    // category change listener
    var categoryChangeListener: (EmojiCategory) -> Unit = {}

    // emoji select listener
    var emojiSelectListener: (EmojiKey) -> Unit = {}

    // search enabled listener
    var searchEnabledListener: ((Boolean) -> Unit) = {}

    // emoji bundles
    val bundles = ObservableArrayList<EmojiBundle>()

    // emoji categories
    val categories = ObservableArrayList<EmojiCategory>()

    // support for emoji search
    var searchEnabled by NotifyPropertyChanged(true, BR.searchEnabled)

    // search results
    var searchedEmojis by NotifyPropertyChanged(listOf<EmojiKey>(), BR.searchedEmojis)

    // selected category
    var selectedEmojiCategory by NotifyPropertyChanged<EmojiCategory?>(null, BR.selectedEmojiCategory) { category ->
        if (category != null) categoryChangeListener(category)
    }

    // show/hide recently used
    var fastEmojiVisible by NotifyPropertyChanged(false, BR.fastEmojiVisible)

    // selected bundle
    var selectedEmojiBundle by NotifyPropertyChanged<EmojiBundle?>(null, BR.selectedEmojiBundle) { bundle ->
        if (bundle != null) {
            // A null bundle, as set on entering search, leaves the category list unchanged.
            categories.clear()
            categories.addAll(bundle.categories)
        }
    }

    // category index
    var currentEmojiCategoryPage by NotifyPropertyChanged(-1, BR.currentEmojiCategoryPage) { page: Int ->
        if (page >= 0 && page < categories.size) selectedEmojiCategory = categories[page]
    }

    // bundle index
    var currentEmojiBundlePage by NotifyPropertyChanged(-1, BR.currentEmojiBundlePage) { page ->
        if (page >= 0) {
            // Only negative pages are ignored; any other value is used to index bundles directly.
            selectedEmojiBundle = bundles[page]
        }
    }

    var currentMode by NotifyPropertyChanged(Mode.CATEGORY, BR.currentMode) { mode ->
        when (mode) {
            EmojiPickerViewModel.Mode.SEARCH -> {
                // The state lambda then clears the selected bundle and category.
                state = state.copy(mode = mode)
            }
            EmojiPickerViewModel.Mode.BUNDLE -> {
            }
            else -> {
                // After a search, for example, selectedEmojiBundle is null, so its name is null
                // rather than "default", and the bundles and categories are reloaded.
                if (selectedEmojiBundle?.name != "default") {
                    currentEmojiBundlePage = 0
                    loadCategories()
                }
            }
        }
    }

    // state observable field
    var state by NotifyPropertyChanged<State>(State(false, Mode.CATEGORY), BR.state) { newState ->
        if (newState.mode != Mode.SEARCH) {
            // Leaving search empties the results, while entering search drops the bundle and
            // category selection.
            searchedEmojis = listOf()
        } else {
            selectedEmojiBundle = null
            selectedEmojiCategory = null
        }
    }

    // open external store action
    var openStoreAction: (() -> Unit) = { currentMode = Mode.BUNDLE }

    // internal click listeners
    val categoryClickListener = { category: EmojiCategory ->
        selectedEmojiCategory = category
        currentMode = EmojiPickerViewModel.Mode.CATEGORY
        if (selectedEmojiBundle?.name != "default") currentEmojiBundlePage = 0
        currentEmojiCategoryPage = categories.indexOf(category)
    }

    // constructor
    init {
        // This runs after the delegated properties above it are set up, which loadCategories needs
        // because it assigns currentEmojiBundlePage and state.
        loadCategories()
    }

    // preselected emojis
    var preselectedEmojis by NotifyPropertyChanged(listOf<DisplayEmoji>(), BR.preselectedEmojis)

    // loads emoji bundles and categories
    private fun loadCategories() {

        bundles.clear()
        categories.clear()
        bundles.addAll(emojiRepository.allBundles())
        // first throws if the repository has no bundle named "default".
        val defaultBundle = emojiRepository.allBundles().first { it.name == "default" }
        categories.addAll(defaultBundle.categories)
        currentEmojiBundlePage = 0
        // Setting the mode to CATEGORY here also empties searchedEmojis through the state lambda.
        state = state.copy(mode = Mode.CATEGORY)

        // With an empty query, searchedEmojis is filled asynchronously with whatever the
        // repository returns for it.
        searchEmojis("")
    }

    // reload bundles
    fun reset() {

        // Only the bundles are refreshed; categories are kept, and page 0 selects their first
        // entry if any.
        bundles.clear()
        bundles.addAll(emojiRepository.allBundles())
        notifyPropertyChanged(BR.bundles)
        currentEmojiCategoryPage = 0
    }

    // observe recently used
    fun subscribeToRecents() {
        loadCategories()
        // Each emission from the recents list re-notifies bindings of bundles, so recent emojis
        // redraw.
        disposables.add(emojiRecentsManager.emojiObservable.subscribe { _ ->
            notifyPropertyChanged(BR.bundles)
        })
    }

    // clear all reactive subscriptions
    fun clearSubscriptions() {
        // Subscriptions are cleared first, then the recents list is saved.
        disposables.clear()

        emojiRecentsManager.saveRecent()
    }

    // search for emojis with the given text
    fun searchEmojis(query: String): Disposable {
        // Each call starts a new subscription, and searchedEmojis is replaced whenever the
        // repository emits.
        return emojiRepository.searchAsync(query).subscribe { keys ->
            searchedEmojis = keys
        }
    }

    // set current category page
    fun selectCategoryIndex(emojiCategory: String, emojiBundle: EmojiBundle) {
        // This is ignored unless the bundle equals the selected one; an unknown key gives -1,
        // which the category page lambda skips.
        if (emojiBundle == selectedEmojiBundle) {
            currentEmojiCategoryPage = categories.indexOfFirst { item -> item.key == emojiCategory }
        }
    }

    // whether the default bundle is selected outside of search mode
    fun isDefaultCategorySelected(): Boolean {
        // Search mode always reports false; otherwise the result is true only when the selected
        // bundle is named "default".
        if (currentMode == Mode.SEARCH) return false
        return selectedEmojiBundle?.name == "default"
    }

    fun updatePreselectedEmojis(list: List<DisplayEmoji>) {
        this.preselectedEmojis = list
    }
}
