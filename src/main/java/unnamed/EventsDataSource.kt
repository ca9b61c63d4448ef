package unnamed

import io.reactivex.Single

/**
 * Paged source of the rows of one events tab: the first page, then each following page until the
 * source runs out (an empty list).
 */
interface EventsDataSource {
    fun loadFirstPage(): Single<MutableList<ViewHolderBinder>>

    fun loadNextPage(): Single<MutableList<ViewHolderBinder>>
}
