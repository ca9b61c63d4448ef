/*
 * Shows a photo stream as a staggered grid for the GridView contract, driven by an
 * ItemClickHandler presenter. The presenter is attached from the activity's component in
 * onActivityCreated and then started. From there it calls setupGrid, setItems or appendItems and
 * the status methods, and it takes observeLoadMore for paging. The column count follows
 * ScreenUtils again after a configuration change, and the presenter is destroyed along with the
 * view.
 */
package unnamed

import io.reactivex.Completable

import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.component.photostream.GridView
import com.cyvovel.component.photostream.ItemClickHandler
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import kotlinx.android.synthetic.main.fragment_grid_photo_stream.*

class PhotoStreamGridFragment : DisposableFragment(), GridView {

    lateinit var presenter: ItemClickHandler

    // Built lazily on first use because it needs view, and the !! throws if the view does not
    // exist yet or is already gone. Each click forwards the item, its bitmap and the image view to
    // the presenter.
    internal val adapter: PhotoStreamAdapter by lazy { PhotoStreamAdapter(view!!) { item, bitmap, iv -> presenter.itemClicked(item, bitmap, iv) } }

    // Nullable and read only through ?., so showRetry and hideProgress do nothing until it is set.
    internal var loadingView: ListProgressView? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skips the grid update when the change arrives before the presenter exists. The cast
        // assumes the layout manager set in setupGrid.
        if (::presenter.isInitialized) {
            (rvPhotos.layoutManager as StaggeredGridLayoutManager).setSpanCount(ScreenUtils.getColumnCount())
            ScreenUtils.setupLayoutManager(rvPhotos.layoutManager!!, rvPhotos)
            adapter.computeThumbnailWidth()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_grid_photo_stream, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as PhotoStreamActivity).photoStreamComponent
                .provideAdapter(PhotostreamPresenterFactory(this)).onEvent(this)
        // presenter is lateinit, so the component call above must have set it by this line.
        presenter.start()
        applyFullscreen()
    }

    private fun applyFullscreen() {
        // These flags let the layout extend under the status and navigation bars.
        // TopInsetsListener then applies the insets, and requestApplyInsets asks for a pass right
        // away.
        root.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        root.setOnApplyWindowInsetsListener(TopInsetsListener)
        root.requestApplyInsets()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the fragment's views are still in place.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun observeLoadMore(): Completable {
        // Each call builds a new ScrollLoadTrigger on the grid and returns its loadMore
        // Completable.
        return ScrollLoadTrigger(rvPhotos).loadMore
    }

    override fun setupGrid(title: String) {
        adapter.setFooter(RetryViewFactory(this))
        ivBack.setOnClickListener(OwnerClickListener(this))
        header.text = title
        // Created with the current column count. onConfigurationChanged later casts it back to
        // StaggeredGridLayoutManager to change the span count.
        rvPhotos.layoutManager = StaggeredGridLayoutManager(ScreenUtils.getColumnCount(), StaggeredGridLayoutManager.VERTICAL)
        rvPhotos.adapter = adapter
        rvPhotos.addItemDecoration(GridSpacingDecoration(this))
    }

    /**
     * Error handling
     */

    override fun error() {
        (activity as BaseActivity?)?.showGenericErrorMessage(true)
    }

    override fun showOfflineMessage() {
        (activity as BaseActivity?)?.showInfoResource(R.string.common_app_offline)
    }

    override fun showRetry() {
        loadingView?.showRetry()
    }

    override fun hideProgress() {
        loadingView?.hideProgress()
    }

    override fun setItems(items: List<PhotoStreamThumbnailModel>) {
        adapter.setItems(items)
    }


    override fun appendItems(items: List<PhotoStreamThumbnailModel>) {
        adapter.addItems(items)
    }
}
