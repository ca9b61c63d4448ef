/*
 * Relays list clicks to a router and keeps the view filled from a repository stream. loadWrappers
 * owns the only long-lived subscription, which dispose and dismissAll end. Repository writes run
 * on the single scheduler and are not awaited, so the view changes immediately. Dismissed ids get
 * their counts zeroed in the community data source.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.cyvovel.sqlite.model.Wrapper

/**
 * Forwards list actions to the router, keeps the view's choices in sync with the repository, and
 * resets stored data and counts on dismissAll.
 */
class GroupPagePresenter (
    private val view: Sentinels.ItemSelectionListener,
    private val router: Sentinels.MessageSink,
    private val repository: WrapperDao,
    private val communityDataSource: CommunityDatabase
) : Sentinels.CacheStore {

    /**
     * Set by loadWrappers; dispose and dismissAll stop it so no further setItems calls reach the
     * view.
     */
    private var subscription: Disposable? = null

    override fun onGroupAlertClicked(midX: Int, midY: Int, target: Int, group: Wrapper) {
        router.onGroupAlertClicked(midX, midY, target, group)
    }

    override fun loadWrappers() {
        // Cancels any earlier stream so repeated calls never leave two subscriptions pushing items
        // into the view.
        if(subscription != null && subscription?.isDisposed() == false) {
            subscription?.dispose()
        }
        // Results are delivered on the main thread because setItems updates the view; stream
        // errors are only logged.
        subscription = repository.observeAll(true)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setItems(it) }, { Logger.logError(it) })

    }

    override fun onGroupLeft(groupId: String) {
        router.onGroupLeft(groupId)
    }

    override fun dispose() {
        subscription?.dispose()
        repository.clearCache()
    }

    override fun onPageClicked(pageId: String, pageName: String) {
        router.onPageClicked(pageId, pageName)
    }

    override fun dismissWrappers(groupIds: List<String>, pageIds: List<String>) {
        // Fire-and-forget: the view and counts below are updated whether or not this repository
        // write succeeds.
        repository.dismiss(groupIds, pageIds)
            .subscribeOn(Schedulers.single())
            .subscribe()

        // Example: groups [g1] and pages [p1, p2] give ids [g1, p1, p2]. Each id gets count 0, and
        // onAlertsDismissed receives 3.
        val ids = ArrayList<String>(groupIds)
        ids.addAll(pageIds)

        view.removeWrappers(ids)

        val countList = ArrayList<Pair<String, Int>>(ids.size)
        for (id in ids) {
            countList.add(Pair(id, 0))
        }

        communityDataSource.updateCounts(countList)
        view.onAlertsDismissed(groupIds.size + pageIds.size, Wrapper.Type.UNSUPPORTED)
    }

    override fun turnOffGroupAlerts(groupId: String) {
        repository.muteGroupWrappers(groupId)
            .subscribeOn(Schedulers.single())
            .subscribe()
        view.removeWrapper(groupId)
    }

    override fun turnOffPageAlerts(pageId: String) {
        repository.mutePageWrappers(pageId)
            .subscribeOn(Schedulers.single())
            .subscribe()
        view.removeWrapper(pageId)
    }


    override fun dismissAll() {
        // Stops the live stream before the reset, so no emission issued before the repository
        // clears can refill the emptied view.
        if(subscription != null && subscription?.isDisposed() == false) {
            subscription?.dispose()
        }

        view.reset()

        repository.dismissAll()
            .subscribeOn(Schedulers.single())
            .subscribe()

        communityDataSource.resetNewPosts()

        view.onAlertsDismissed(Sentinels.NONE, Wrapper.Type.UNSUPPORTED)

    }

}
