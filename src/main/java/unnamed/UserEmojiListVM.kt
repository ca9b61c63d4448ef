package unnamed

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The user emoji list's state: the first page on request, later pages pushed to one stream as the
 * list scrolls to its end.
 */
class UserEmojiListVM(private val source: UserListSource) {
    private val pages = PublishSubject.create<UserListSource.Result>()
    private val loads = CompositeDisposable()
    @Volatile private var loading = false

    /** The first page; a new request on every subscription (initial load, pull to refresh). */
    fun loadFirstPage(): Single<UserListSource.Result> = source.loadFirstPage().map { it }

    /** Each later page that loadMore fetched. */
    fun nextPages(): Observable<UserListSource.Result> = pages

    /** Fetches the next page unless one is on its way; a failed page is logged and can be asked again. */
    fun loadMore(): Action = Action {
        if (!loading) {
            loading = true
            loads.add(source.loadNextPage()
                    .subscribeOn(Schedulers.io())
                    .doFinally { loading = false }
                    .subscribe({ pages.onNext(it) }, { Logger.logError(it) }))
        }
    }
}
