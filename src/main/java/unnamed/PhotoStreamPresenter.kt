/*
 * Drives a paged photo grid. start sets up the grid and subscribes to the repository's item
 * stream, whose lists replace the grid contents; a load-more signal from the view then loads
 * further pages, which are appended. Work runs on the io scheduler and results arrive on the main
 * thread. All subscriptions sit in one CompositeDisposable, including the SerialDisposable that
 * holds the single current load-more subscription, so destroy ends them together. Clicks and back
 * navigation pass straight to the router.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import com.cyvovel.component.photostream.GalleryDataProvider
import com.cyvovel.component.photostream.GridView
import com.cyvovel.component.photostream.ItemClickHandler
import com.cyvovel.component.photostream.PhotoStreamScreen
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
class PhotoStreamPresenter(private val view: GridView, private val title: String,
                           private val repository: GalleryDataProvider,
                           private val router: PhotoStreamScreen,
                           private val schedulersProvider: SchedulerProvider) : ItemClickHandler {

    private val compositeDisposable by lazy { CompositeDisposable() }

    private val clickDisposable by lazy { SerialDisposable().also { compositeDisposable.add(it) } }

    /**
     * Each call adds a new subscription: completion hides progress and an error goes to
     * onRefreshError. After destroy, RxJava disposes anything added to the composite at once, so a
     * late call is cancelled immediately.
     */
    fun loadNextPage() {
        compositeDisposable.add(repository.loadItems()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(this::appendItems, this::onRefreshError, view::hideProgress))
    }

    override fun destroy() {
        compositeDisposable.dispose()
    }

    override fun start() {
        view.setupGrid(title)
        compositeDisposable.add(repository.observeItems()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.mainThread())
                .subscribe(this::showItems, this::onLoadError))
    }

    override fun goBack() {
        router.goBack()
    }

    private fun appendItems(items: List<PhotoStreamThumbnailModel>) {
        view.appendItems(items)

        // A non-empty page replaces the click subscription that loads the next page. An empty
        // page keeps the current one.
        if (!items.isEmpty()) {
            clickDisposable.set(view.observeLoadMore()
                    .subscribe({ loadNextPage() }, this::onRefreshError))
        }
    }

    override fun itemClicked(item: PhotoStreamThumbnailModel, bitmap: Bitmap?, view: ImageView?) {
        router.itemClicked(item, bitmap, view)
    }

    /**
     * Handles page-load errors and load-more errors raised after appending: no connection shows
     * the offline message, and any other error shows the generic error state.
     */
    private fun onRefreshError(throwable: Throwable) {
        val error = NetworkError(throwable)
        Logger.error(throwable)
        if (error.isNoConnection()) {
            view.showOfflineMessage()

        } else {
            view.error()
        }
    }

    /**
     * Handles item-stream errors: no connection offers a retry, while other errors only hide the
     * progress indicator.
     */
    private fun onLoadError(throwable: Throwable) {
        val error = NetworkError(throwable)
        Logger.error(throwable)

        if (error.isNoConnection()) {
            view.showRetry()
        } else {
            view.hideProgress()
        }
    }

    private fun showItems(items: List<PhotoStreamThumbnailModel>) {
        view.setItems(items)

        if (items.isEmpty()) {
            view.hideProgress()
        }

        // Setting the serial disposable disposes the previous load-more subscription, so only one
        // is active. Errors here are only logged, whereas after appendItems they reach
        // onRefreshError.
        clickDisposable.set(view.observeLoadMore()
                .subscribe({ loadNextPage() },
                        Logger::error))
    }
}
