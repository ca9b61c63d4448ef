package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.session.CountersCache
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page

/**
 * Every subscription lives in one composite, and destroy() disposes all of them.
 */
class PagePresenter(val view: PageViewCallback,
                    private val repository: PageRepository,
                    private val wrappersRepository: WrapperDao,
                    private val communityDataSource: CommunityDatabase) : PageUnfollowOwner {

    /**
     * Set by loadPage; follow, unfollow, save, fetch and applyFollowState throw if they run before
     * it.
     */
    lateinit var pageId: String

    var page: Page? = null

    private val composite = CompositeDisposable()

    /**
     * After this, anything added to the composite is disposed at once.
     */
    override fun destroy() {
        composite.dispose()
    }

    override fun loadPage(pageId: String) {
        this.pageId = pageId

        composite.add(repository
                .observePage(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageDetailsConsumer(this), ErrorHandler2(this), ActionRunnable(this)))
    }

    override fun followPage() {
        composite.add(repository
                .followPage(pageId)
                .subscribeOn(Schedulers.io())
                .subscribe(FollowCompleteAction.INSTANCE, FollowErrorLogger.INSTANCE))
        // Runs right away, not when the follow request completes.
        view.refresh2()
    }

    override fun switchTab(oldPosition: Int, newPosition: Int, fragmentType: PageFragmentType) {
        // Moving to a higher tab position animates right to left; a lower or equal position
        // animates left to right.
        val animType = if (oldPosition < newPosition) TabAnimation.RTL else TabAnimation.LTR
        when (fragmentType) {
            // page!! throws if no page has loaded yet.
            PageFragmentType.FEED -> view.showFragment(GridView.newInstance(page!!), fragmentType, animType)
            PageFragmentType.ABOUT -> view.showFragment(BaseFeedFragment.newInstance(page!!), fragmentType, animType)
            PageFragmentType.PHOTOS -> view.showFragment(PhotoStreamFragment.newInstance(page!!), fragmentType, animType)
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

    override fun savePage() {
        composite.add(repository.savePage(pageId)
                .subscribeOn(Schedulers.io())
                .subscribe(PageSavedConsumer(this), SaveErrorLogger.INSTANCE))
        // Called as soon as the save is subscribed, not when it finishes.
        view.hideProgress3()
    }

    internal fun fetchPage() {
        composite.add(
            repository.fetchPage(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageUpdateConsumer(this), ErrorConsumer4.INSTANCE))
    }

    internal fun showFeed() {
        setupTabs()
        view.showFragment(GridView.newInstance(page!!),
            PageFragmentType.FEED, TabAnimation.NO_ANIMATION)
    }

    private fun setupTabs() {
        // Posts gets true and the other two tabs get false.
        view.openPage(R.string.common_posts, true, PageFragmentType.FEED)
        view.openPage(R.string.common_about, false, PageFragmentType.ABOUT)
        view.openPage(R.string.common_photos_videos, false, PageFragmentType.PHOTOS)
        view.showProgress2()
    }

    private fun applyFollowState(follow: Boolean) {
        // Only true does anything; false leaves the page as it is.
        if (follow) {
            composite.add(repository.removePage(pageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FollowStateAction.INSTANCE, ErrorLoggerReference.INSTANCE))

            // Local counters for this page are zeroed without waiting for the removal result.
            communityDataSource.updateCounters(listOf(Pair(pageId, 0)))
            val wrapper = wrappersRepository.findWrapper(pageId)
            if (wrapper != null) {
                // The cache is lowered by this wrapper's post count before the broadcast, so
                // listeners read the new value.
                CountersCache.getInstance().decreaseGroupPosts(wrapper.postsCount())
                Broadcasts.send("countersUpdated")

                composite.add(
                    wrappersRepository.updateWrappers(emptyList<String>(), listOf(pageId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(WrappersUpdatedAction.INSTANCE, WrappersUpdateErrorLogger.INSTANCE))
            }
        }
    }

}
