package unnamed

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import android.content.Context
import retrofit2.Retrofit

class EventListRepository(
    retrofit: Retrofit,
    internal val context: Context,
    private val baseUrl: String,
    internal val allowRetry: Boolean,
    internal val isInvitesTab: Boolean,
    internal val isPickingMode: Boolean
) : EventsDataSource {

  /**
   * The Retrofit client is created on first use only.
   */
  private val client: EventsClient by lazy { retrofit.create(EventsClient::class.java) }

  private var queryFilter: String? = null
  private var searchTerm: String? = null

  /** The next page's URL, or null after the last page. */
  fun setSearchTerm(nextPage: String?) {
    searchTerm = nextPage
  }

  /** The day header that the last page ended with, so the next page does not repeat it. */
  fun setQueryFilter(lastHeader: String?) {
    queryFilter = lastHeader
  }

  /**
   * A null or empty search term yields an empty list with no request; otherwise the term itself is
   * used as the request URL.
   */
  override fun loadNextPage(): Single<MutableList<ViewHolderBinder>> = searchTerm?.takeIf { it.isNotEmpty() }
                              ?.let { fetchEvents(it, queryFilter) } ?: Single.just(mutableListOf())

  override fun loadFirstPage(): Single<MutableList<ViewHolderBinder>> = fetchEvents(baseUrl, null)

  private fun fetchEvents(url: String, name: String?): Single<MutableList<ViewHolderBinder>> = client
      .get(url)
      .subscribeOn(Schedulers.io())
      .doOnSuccess(NextPageConsumer(this))
      .observeOn(Schedulers.computation())
      .map(EventListMapper2(this, name))
      .map(EventsToBindersMapper(this))
}
