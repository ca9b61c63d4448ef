/*
 * Drives a page screen: it loads the page through the repository on an IO thread, passes the
 * results to consumer classes that hold this presenter, and sets up the view's tabs and fragments.
 * loadPage must run first, because it sets the lateinit pageId that every other repository call
 * reads. All subscriptions go into one CompositeDisposable, which destroy disposes. The tab
 * methods read page with !!, so they need a page to be loaded.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.session.CountersCache
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page

class PagePresenter(val view: PageViewCallback,
                    private val repository: PageRepository,
                    private val wrappersRepository: WrapperDao,
                    private val communityDataSource: CommunityDatabase) : MediaController {

    lateinit var pageId: String

    /**
     * Null until a page is assigned. onPageLoaded returns early while it is null, but the tab
     * methods assert that it is non-null.
     */
    var page: Page? = null

    private val composite = CompositeDisposable()

    override fun destroy() {
        composite.dispose()
    }

    override fun loadPage(pageId: String) {
        this.pageId = pageId

        // The cached page goes to PageSavedConsumer, errors go to ErrorHandler2 and completion
        // goes to ActionRunnable, all on the main thread.
        composite.add(repository
                .getCachedPage(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageSavedConsumer(this), ErrorHandler2<Any>(this), ActionRunnable(this)))
    }

    override fun followPage() {
        // The follow request runs on IO with no main-thread step, and refresh2 is called at once
        // rather than after the request finishes.
        composite.add(repository
                .followPage(pageId)
                .subscribeOn(Schedulers.io())
                .subscribe(FollowCompleteAction.INSTANCE, FollowErrorLogger.INSTANCE))
        view.refresh2()
    }

    override fun showTab(oldPosition: Int, newPosition: Int, fragmentType: FragmentType) {
        // A move to a higher tab index animates right to left; anything else animates left to
        // right. For example, 0 to 2 gives RTL, and 2 to 0 or 1 to 1 gives LTR.
        val animType = if (oldPosition < newPosition) FragmentAnimationDirection.RTL else FragmentAnimationDirection.LTR
        when (fragmentType) {
            FragmentType.FEED -> view.showFragment(PageInfoFragment.newInstance(page!!), fragmentType, animType)
            FragmentType.ABOUT -> view.showFragment(PageAboutFragment.newInstance(page!!), fragmentType, animType)
            FragmentType.PHOTOS -> view.showFragment(PhotoStreamFragment.create(page!!), fragmentType, animType)
            else -> {
            }
        }
    }

    override fun unfollowPage() {
        composite.add(repository.unfollowPage(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageUnfollowTracker(this), UnfollowErrorHandler(this)))
    }

    override fun reloadPage() {
        // Unlike fetchPage, results are not moved to the main thread and errors only go to
        // SaveErrorLogger. hideProgress3 runs at once, not when the load ends.
        composite.add(repository.getLoadedPage(pageId)
                .subscribeOn(Schedulers.io())
                .subscribe(PageSavedConsumer(this), SaveErrorLogger))
        view.hideProgress3()
    }

    internal fun fetchPage() {
        composite.add(
            repository.getLoadedPage(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageSavedConsumer(this), ErrorConsumer4(this)))
    }

    /**
     * Owners and admins see the new-notifications mark when the page has unseen notifications.
     */
    internal fun onPageLoaded() {
        val loaded = page ?: return
        if (loaded.isOwner || loaded.isAdmin) {
            // setRefreshing gets true for an unseen count of 3 and false for 0.
            composite.add(repository.getUnseenNotificationsCount(pageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.setRefreshing(it.unseenCount > 0) }, { Logger.logError(it) }))
        }
    }

    internal fun showFeed() {
        setupTabs()
        view.showFragment(PageInfoFragment.newInstance(page!!),
            FragmentType.FEED, FragmentAnimationDirection.NO_ANIMATION)
    }

    /**
     * Only the posts tab is passed true. Progress is shown after all three tabs are added.
     */
    private fun setupTabs() {
        view.openPage(R.string.common_posts, true, FragmentType.FEED)
        view.openPage(R.string.common_about, false, FragmentType.ABOUT)
        view.openPage(R.string.common_photos_videos, false, FragmentType.PHOTOS)
        view.showProgress2()
    }

    private fun applyFollowState(follow: Boolean) {
        // Only follow = true does anything; false leaves every store unchanged.
        if (follow) {
            composite.add(wrappersRepository.muteGroupWrappers(pageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WrappersUpdatedAction, WrappersUpdateErrorLogger))

            communityDataSource.updateCounts(listOf(Pair(pageId, 0)))
            // getSync reads on the calling thread. When a wrapper exists, its post count is taken
            // off the cached group-post counter, a countersUpdated broadcast goes out, and then
            // the page wrappers are muted too.
            val wrapper = wrappersRepository.getSync(pageId)
            if (wrapper != null) {
                CountersCache.getInstance().decreaseGroupPosts(wrapper.postsCount())
                Broadcasts.broadcastAction("countersUpdated")

                composite.add(
                    wrappersRepository.mutePageWrappers(pageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(WrappersUpdatedAction, WrappersUpdateErrorLogger))
            }
        }
    }

}
