/*
 * Drives a paged list for a group, loading pages from repository and switching each result to the
 * main thread before it reaches the view. Page loads share one subscription, so only the latest
 * page request stays active. Chat lookups and participation updates go into a CompositeDisposable
 * that dispose clears. Navigation goes through router, and selecting an event both marks it in the
 * view and sends it through eventSelecting. Errors are split into no-connection and generic cases;
 * page-load failures are also logged.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.ChatThread

class EventParticipantsPresenter(internal val view: PageViewContract,
                                 private val router: GroupCallbacks,
                                 private val repository: EventsDataSource,
                                 private val chatThreadRepository: ChatThreadRepository,
                                 private val eventParticipationRepository: EventParticipationApi3,
                                 private val eventSelecting: ContentSender,
                                 private val group: Group,
                                 private val canCreateEvents: Boolean) : ListPresenter {

    private var subscription: Disposable? = null
    /**
     * Created lazily on first use. A disposed CompositeDisposable disposes anything added to it
     * straight away, so openChat or updateParticipation after dispose deliver nothing.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun loadFirstPage() {
        // The previous subscription is disposed unless it already is, so an earlier load cannot
        // also reach the view.
        subscription?.run { if (!isDisposed) dispose() }
        // Only the first page goes through showParticipants, so only that load can show the empty
        // or create-event state.
        subscription = repository.loadFirstPage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showParticipants, this::showLoadFailure)
    }

    override fun clearSelectedEvent() {
        view.clearSelectedEvent()
    }

    override fun loadNextPage() {
        // Results are appended through appendItems instead of replacing the list.
        subscription?.run { if (!isDisposed) dispose() }
        subscription = repository.loadNextPage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.appendItems(it) }) { showLoadFailure(it) }
    }

    override fun dispose() {
        subscription?.run { if (!isDisposed) dispose() }
        // Both the paging subscription and every pending chat or participation call are cancelled
        // here.
        compositeDisposable.dispose()
    }

    override fun createEvent() {
        router.onGroupClicked(group)
    }

    override fun setUpList() {
        view.setUpList(group.groupColor(), eventSelecting.getToken())
    }

    override fun openProfile(userId: String, userName: String) {
        router.onGroupActionComplete(group, userId, userName)
    }

    override fun openChat(userId: String) {
        // Progress is shown before the thread lookup starts.
        view.showProgress()
        // The lookup runs on the io scheduler, and its result is delivered on the main thread to
        // showChatThread.
        compositeDisposable.add(chatThreadRepository.getThreadByParticipants(listOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showChatThread) { showLoadFailure(it) })
    }

    override fun openEvent(eventId: String) {
        router.onGroupIdSelected(eventId)
    }

    override fun updateParticipation(eventId: String, participation: String,
                                     viewParticipation: ParticipationListener, position: Int) {
        // On success the listener gets the new value and the row at position is redrawn. On
        // failure showFailure reports the error and also redraws the row, so the row is redrawn
        // either way.
        compositeDisposable.add(eventParticipationRepository.updateParticipation(eventId, participation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewParticipation.onParticipationChanged(it); view.refreshItem(position) },
                        { showFailure(it, position) }))
    }

    override fun selectEvent(groupId: String, eventId: String, eventName: String, count: Int) {
        // The view marks the event before the event is sent through eventSelecting with its group
        // id, name and count.
        view.setSelectedEvent(eventId)
        eventSelecting.sendMessage(groupId, eventId, eventName, count)
    }

    /**
     * An empty result reaches showCreateEventFtue only when canCreateEvents is set; otherwise
     * showEmpty runs.
     */
    private fun showParticipants(participants: List<ViewHolderBinder>) = when {
        participants.isNotEmpty() -> view.setItems(participants)
        canCreateEvents -> view.showCreateEventFtue(group.canCreateEvent())
        else -> view.showEmpty()
    }

    internal fun showFailure(throwable: Throwable, position: Int) {
        // No-connection errors call showNoInternetInfo and any other error calls showGenericError(false);
        // refreshItem runs in both cases.
        if (NetworkError(throwable).isNoConnection()) view.showNoInternetInfo() else view.showGenericError(false)
        view.refreshItem(position)
    }

    /**
     * The progress shown by openChat is hidden before the router opens the thread.
     */
    private fun showChatThread(thread: ChatThread) {
        view.hideProgress()
        router.onChatThreadSelected(thread)
    }

    private fun showLoadFailure(throwable: Throwable) {
        Logger.logError(throwable)
        when {
            // No connection ends with showNoInternetDialog; any other error calls showGenericError(true).
            NetworkError(throwable).isNoConnection() -> view.showNoInternetDialog()
            else -> view.showGenericError(true)
        }
    }
}
