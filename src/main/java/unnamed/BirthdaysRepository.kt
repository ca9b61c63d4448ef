package unnamed

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class BirthdaysRepository(
    retrofit: Retrofit,
    private val url: String,
    private val currentUserId: String
) : BirthdaysDataSource {

    /**
     * Built once on first access of client, then reused for every page.
     */
    private val clientLazy = lazy(RetrofitServiceProvider(retrofit))

    /**
     * The first page requests the URL with no offset.
     */
    override fun loadFirstPage(): Single<MutableList<ViewHolderBinder>> {
        return client.get(url)
            .subscribeOn(Schedulers.io())
            .doOnSuccess(EventBirthdayItemsConsumer(this))
            .observeOn(Schedulers.computation())
            .map(BirthdayItemsMapper(this))
            .map(EventBirthdayMapper(this))
    }

    /**
     * Later pages pass the current offset along with the same URL.
     */
    override fun loadNextPage(): Single<MutableList<ViewHolderBinder>> {
        return client.get(url, offset)
            .subscribeOn(Schedulers.io())
            .doOnSuccess(EventBirthdayCounter(this))
            .observeOn(Schedulers.computation())
            .map(EventBirthdayItemsMapper(this))
            .map(EventBirthdayMapper2(this))
    }

    private val client: BirthdaysClient
        get() {
            val value = clientLazy.value
            return value
        }

    private var pagingCursor: String? = null

    private var offset: Int = 0
}
