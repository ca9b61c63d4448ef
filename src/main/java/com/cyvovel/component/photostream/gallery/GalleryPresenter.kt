/*
 * Drives the photo gallery screen. showPhoto shows the tapped image at once, loads its list in the
 * background and gives that list to the view on the main thread, with the matching item selected.
 * Data loads and view-event subscriptions live in two separate composites, so either can be
 * cleared alone. User actions such as download, voting and opening answers or a profile act on
 * selectedItem, which setSelectedItem updates.
 */
package com.cyvovel.component.photostream.gallery

import android.graphics.Bitmap
import com.cyvovel.component.photostream.GalleryDataSource
import com.cyvovel.component.photostream.GalleryView2
import com.cyvovel.component.photostream.PhotoStreamMediaView
import com.cyvovel.component.photostream.PhotoStreamScreen
import com.cyvovel.model.entity.poll.VoteBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.Logger
import unnamed.NetworkError
import unnamed.PollClient
import unnamed.PostDataSource
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.Maybe

class GalleryPresenter(internal val view: GalleryView2,
                       internal val postDataSource: PostDataSource,
                       internal val router: PhotoStreamScreen,
                       private val repository: GalleryDataSource,
                       private val isSingleMode: Boolean,
                       private val pollClient: PollClient,
                       private val disableAnimation: Boolean) : PhotoStreamMediaView {

    /**
     * Holds list loads, page loads and poll votes. Clearing it disposes whatever it holds at that
     * moment.
     */
    private val loadingSubscriptions: CompositeDisposable by lazy {CompositeDisposable()}
    /**
     * Holds the view-stream subscriptions. showPhoto and showItemsById clear it, so listeners from
     * an earlier list stop.
     */
    private val viewEventsSubscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    private val singeScheduler: Scheduler by lazy { SingleThreadSchedulerProvider() }

    /**
     * Keeps only the first id passed to showPhoto. getCurrentItemId falls back to it until an item
     * is selected.
     */
    private var firstInitialItem: String? = null
    /**
     * Set only by setSelectedItem after items load. Reading it earlier, as votePoll, openAnswers,
     * openAuthor and download do directly, throws UninitializedPropertyAccessException.
     */
    internal lateinit var selectedItem: GalleryItem
        private set

    /**
     * Unlike clear, dispose makes each composite dispose anything added later at once, so call
     * this last.
     */
    override fun destroy() {
        loadingSubscriptions.dispose()
        viewEventsSubscriptions.dispose()
    }

    /**
     * Does nothing when the item has no poll post id. Otherwise it sends optionPosition on the io
     * scheduler and then reloads through PollReloadConsumer on the main thread.
     */
    override fun votePoll() {
        val id = selectedItem.pollPostId
        if (id == null) return
        loadingSubscriptions.add(pollClient.votePoll(id, VoteBody(selectedItem.optionPosition))
                .subscribeOn(Schedulers.io())
                .doOnNext(PollLoadConsumer<Any>(id, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PollReloadConsumer<Any>(this),(LoadingErrorHandler(this)::invoke)))
    }

    /**
     * Example: for ids a, b, c with selectedItemId c, index 2 becomes the selected item, and the
     * list opens at that page.
     */
    internal fun showItemsById(values: List<GalleryItem>, selectedItemId: String) {
        // An id that is not in the list maps to index 0. An empty list shows nothing.
        if (values.isEmpty()) return
        val position = findIndex(values, selectedItemId)
        if (isSingleMode) view.showPoll()

        viewEventsSubscriptions.clear()
        viewEventsSubscriptions.add(view.observeSelection()
                .subscribe(ItemChangedReference(this)::invoke, ErrorLogReference::invoke))
        setSelectedItem(values[position])

        subscribeViewEvents()
        view.showItems(values, position)
    }

    private fun showItemsAt(values: MutableList<GalleryItem>, position: Int) {
        subscribeViewEvents()
        view.showItems(values, position)
    }

    override fun openAnswers() {
        router.openAnswers(selectedItem.id)
    }

    override fun openAuthor() {
        if (selectedItem.userId != null && selectedItem.userName != null) {
            router.openProfile(selectedItem.userId!!, selectedItem.userName!!)
        }
    }

    override fun openGrid() {
        router.openGrid()
    }

    override fun download() {
        if (selectedItem.url != null && selectedItem.name != null) {
            router.downloadFile(selectedItem.url!!, selectedItem.name!!,
                    selectedItem.mimeType)
        }
    }

    /**
     * The router gets the selected item's id, else firstInitialItem, else null.
     */
    override fun goBack() {
        val currentItemId = getCurrentItemId()
        router.goBack(currentItemId, ModelRefreshLambda(this))
    }

    /**
     * Fetches the list for itemId on singeScheduler and shows it on the main thread with itemId
     * preselected. Failures go to handleError.
     */
    private fun loadItem(itemId: String) {
        loadingSubscriptions.add(repository.loadAlbum(itemId)
                .subscribeOn(singeScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showItemsById(it, itemId) }, ::handleError))
    }

    /**
     * Returns early when initialImageId is already current. Otherwise it cancels pending work,
     * shows the image with its snapshot and loads its list.
     */
    override fun showPhoto(initialImageId: String, snapshot: Bitmap?) {
        if (isLoaded(initialImageId)) {
            return
        }
        if (firstInitialItem == null) firstInitialItem = initialImageId
        loadingSubscriptions.clear()
        viewEventsSubscriptions.clear()
        val disableAnimation = !disableAnimation
        view.showImage(initialImageId, snapshot, disableAnimation)
        router.runWhenReady(MakeGalleryVisibleReference(view))
        loadItem(initialImageId)
    }

    // Falls back to the first item when the id is not in the list
    private fun findIndex(values: List<GalleryItem>, currItem: String): Int {
        val index = values.indexOfFirst { it.id == currItem }
        return if (index != -1) index else 0
    }

    override fun setVisible(visible: Boolean) {
        view.setLoading(!visible)
    }

    /**
     * Before any item is selected, this compares against firstInitialItem. When neither is set,
     * the current id is null and the result is false.
     */
    override fun isLoaded(itemId: String): Boolean {
        return getCurrentItemId() == itemId
    }

    /**
     * A Maybe ends in exactly one way. A page goes to ItemsUpdateConsumer, an empty completion
     * runs SetAllLoadedAction, and an error goes to handleError.
     */
    private fun subscribeLoading(pages: Maybe<MutableList<GalleryItem>>): Disposable {
        return pages
                .subscribeOn(singeScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ItemsUpdateConsumer(this)::accept,
                        ::handleError, SetAllLoadedAction(view))
    }

    /**
     * Progress updates only for positions above 0 with a non-null selectedCount. Position 3 with
     * count 10 calls setProgress(3, 10).
     */
    internal fun setSelectedItem(selectedItem: GalleryItem) {
        this.selectedItem = selectedItem
        view.showGalleryItem(selectedItem)
        if (selectedItem.position > 0) showPageCount(selectedItem.position)
    }

    private fun showPageCount(position: Int) {
        val count = repository.selectedCount
        if (count != null) {
            view.setProgress(position, count)
        }
    }

    internal fun handleError(e: Throwable) {
        val error = NetworkError(e)
        Logger.d(e)
        if (error.isNoConnection()) {
            view.error()
        } else {
            view.error()
        }
    }

    private fun getCurrentItemId(): String? {
        val selectedItem = if (::selectedItem.isInitialized) selectedItem else null
        return selectedItem?.id ?: firstInitialItem
    }

    /**
     * Clearing first leaves only this page request subscribed. The list is copied into a
     * MutableList for subscribeLoading.
     */
    internal fun loadNextPage() {
        loadingSubscriptions.clear()
        loadingSubscriptions.add(subscribeLoading(repository.loadAlbums().map { it.toMutableList() }))
    }

    internal fun loadPreviousPage() {
        loadingSubscriptions.clear()
        loadingSubscriptions.add(subscribeLoading(repository.loadPhotos().map { it.toMutableList() }))
    }

    /**
     * addAll adds to the selection subscription that showItemsById made earlier and does not
     * replace it.
     */
    private fun subscribeViewEvents() {
        viewEventsSubscriptions.addAll(view.observeScroll()
                .subscribe(LoadItemsNextAction(this), LogErrorHandler::invoke),
                view.observeLoading()
                        .subscribe(LoadItemsBeforeAction(this), LogErrorHandler2::invoke))
    }
}
