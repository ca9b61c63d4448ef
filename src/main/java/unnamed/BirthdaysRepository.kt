package unnamed

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

/**
 * The birthdays tab of the events screen: pages of upcoming birthdays, with a month header before
 * the first birthday of each month.
 */
class BirthdaysRepository(
    retrofit: Retrofit,
    private val url: String,
    internal val currentUserId: String
) : EventsDataSource {

    /**
     * Built once on first use, then reused for every page.
     */
    private val client: BirthdayApi by lazy(RetrofitServiceProvider(retrofit))

    /** The month header shown last, so the next page does not repeat it. */
    internal var pagingCursor: String? = null

    /** How many birthdays are loaded; the next page starts there. */
    internal var offset: Int = 0

    /**
     * The first page requests the URL with no offset and starts the headers afresh.
     */
    override fun loadFirstPage(): Single<MutableList<ViewHolderBinder>> {
        return client.get(url)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { offset = it.events.size }
            .observeOn(Schedulers.computation())
            .map { EventListMapper.processBirthdayHeaders(it, null) { header -> pagingCursor = header } }
            .map { EventListMapper.toBirthdayItems(it, currentUserId) }
    }

    /**
     * Later pages pass the current offset along with the same URL and continue the headers.
     */
    override fun loadNextPage(): Single<MutableList<ViewHolderBinder>> {
        return client.get(url, offset)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { offset += it.events.size }
            .observeOn(Schedulers.computation())
            .map { EventListMapper.processBirthdayHeaders(it, pagingCursor) { header -> pagingCursor = header } }
            .map { EventListMapper.toBirthdayItems(it, currentUserId) }
    }
}
