/*
 * Shows a page's photos as a staggered thumbnail grid and serves as the GridView that the
 * presenter drives. onActivityCreated reads the PhotoStreamBundle from the arguments, builds the
 * repository, sets pageId and pageName, and starts the presenter before it wires up the
 * RecyclerView. After that, the presenter pushes items, progress and errors back through the view
 * methods. It pulls load-more events through observeLoadMore. The presenter is destroyed with the
 * view.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.component.photostream.GalleryDataProvider
import com.cyvovel.component.photostream.GridView
import com.cyvovel.component.photostream.ItemClickHandler
import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView

import io.reactivex.Completable
class PhotoStreamFragment : Fragment(), ActionSelectionListener, GridView {
    /**
     * Built on the first observeLoadMore call; the same Completable is returned on every later
     * call.
     */
    private val scrollToBottomObservable: Completable by lazy(PhotoListSubscriptionFactory(this))
    lateinit var presenter: ItemClickHandler
    private val adapter: PhotoStreamAdapter by lazy(ViewBinderFactory(this))
    lateinit var repository: GalleryDataProvider
    /**
     * Calls on this are skipped while it is null.
     */
    internal var progress: ListProgressView? = null

    lateinit var pageId: String
    lateinit var pageName: String

    /**
     * Needs repository, pageId and pageName to be set first, which onActivityCreated does. The
     * activity cast throws if the host isn't a BaseActivity.
     */
    fun initPresenter() {
        val callbacks = PageStreamCallbacks(this@PhotoStreamFragment.activity as BaseActivity, this@PhotoStreamFragment.pageId, this@PhotoStreamFragment.pageName)
        val schedulers = SchedulersFactory().create()
        this.presenter = PhotoStreamPresenter(this@PhotoStreamFragment, "", this@PhotoStreamFragment.repository, callbacks, schedulers)
        this.presenter.start()
    }

    override fun showOfflineMessage() {
        // The activity is null when the fragment is detached, and then the message is dropped.
        // error() follows the same rule.
        var baseActivity = activity as BaseActivity?
        if (baseActivity != null) {
            baseActivity.showInfoResource(R.string.common_app_offline)
        }
    }

    override fun error() {
        var baseActivity = activity as BaseActivity?
        if (baseActivity != null) {
            baseActivity.showGenericErrorMessage(true)
        }
    }

    override fun observeLoadMore(): Completable {
        return this.scrollToBottomObservable
    }

    companion object PhotoStreamFragmentFactory {

        fun create(page: Page): PhotoStreamFragment {

            val f = PhotoStreamFragment()
            val b = Bundle()
            // The arguments need this key, because onActivityCreated reads it back and fails
            // without it.
            b.putParcelable("photoStreamBundle", PhotoStreamBundle(ContactsGroup.getInstance(), page.id(), page.name(), true))
            f.arguments = b
            return f
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the fragment wasn't given arguments, for example when it was made without
        // create().
        val bundle = arguments!!
        val photoStreamBundle = bundle.getParcelable<PhotoStreamBundle>("photoStreamBundle")
        val repositoryFactory = PhotoStreamRepositoryFactory()
        val component = App.component
        val restClient = component.retrofit
        // An empty list makes the factory skip the poll-options branch and pick a chat or post
        // media source.
        val pollOptionsHolder = PollOptionsHolder(ArrayList())
        repository = repositoryFactory.createRepository(restClient, pollOptionsHolder, photoStreamBundle)
        // Throws if the bundle has no page id or name.
        pageId = photoStreamBundle.pageId!!
        pageName = photoStreamBundle.pageName!!
        initPresenter()

        val margin = this@PhotoStreamFragment.activity!!.resources.getDimensionPixelSize(R.dimen.dimen_mini)
        val divColor = Paint()
        divColor.color = ViewStyler.resolveAttrColor(this.activity!!, android.R.attr.windowBackground)
        // The footer is set before the adapter is attached to the list.
        adapter.setFooter(LayoutHost(this))
        // The span count comes from ScreenUtils. The orientation 1 is
        // StaggeredGridLayoutManager.VERTICAL.
        view!!.findViewById<RecyclerView>(ViewIds.rvPhotos).layoutManager = StaggeredGridLayoutManager(ScreenUtils.getColumnCount(), 1)
        view!!.findViewById<RecyclerView>(ViewIds.rvPhotos).adapter = adapter
        view!!.findViewById<RecyclerView>(ViewIds.rvPhotos).itemAnimator = AnimateChangesItemAnimator()
        view!!.findViewById<RecyclerView>(ViewIds.rvPhotos).addItemDecoration(GridSpacingDecoration2(this, margin, divColor))
    }

    /**
     * After a configuration change, the layout manager is set up again, the span count is
     * recomputed and the adapter relayouts. All of this is skipped when the view is gone.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        if (view?.findViewById<RecyclerView>(ViewIds.rvPhotos) != null) {
            ScreenUtils.setupLayoutManager(view!!.findViewById<RecyclerView>(ViewIds.rvPhotos).layoutManager!!, view!!.findViewById<RecyclerView>(ViewIds.rvPhotos))
            (view!!.findViewById<RecyclerView>(ViewIds.rvPhotos).layoutManager as StaggeredGridLayoutManager).setSpanCount(ScreenUtils.getColumnCount())
            adapter.refreshLayout()

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_photos, container, false)
    }

    override fun onDestroyView() {
        // The presenter is released before super tears the view down.
        presenter.destroy()

        super.onDestroyView()
    }

    /**
     * Stops any fling so the grid doesn't keep scrolling while an action is handled.
     */
    override fun onActionSelected() {
        if (view?.findViewById<RecyclerView>(ViewIds.rvPhotos) != null) {
            view!!.findViewById<RecyclerView>(ViewIds.rvPhotos).stopScroll()
        }
    }

    override fun showRetry() {
        progress?.showRetry()
    }

    override fun setItems(items: List<PhotoStreamThumbnailModel>) {
        adapter.setItems(items)
    }

    override fun hideProgress() {
        this.progress?.hideProgress()
    }

    override fun appendItems(items: List<PhotoStreamThumbnailModel>) {
        adapter.addItems(items)
    }

    override fun setupGrid(title: String) {
    }
}
