package unnamed

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import android.content.Context
import retrofit2.Retrofit

class EventListRepository(
    retrofit: Retrofit,
    internal val context: Context,
    private val baseUrl: String,
    internal val useTeamColor: Boolean,
    internal val isInvitesTab: Boolean,
    internal val isPickingMode: Boolean
) : EventsDataSource {

  /**
   * The Retrofit client is created on first use only.
   */
  private val client: EventsClient by lazy { retrofit.create(EventsClient::class.java) }

  private var lastHeader: String? = null
  private var nextPageUrl: String? = null

  /** The next page's URL, or null after the last page. */
  fun setNextPageUrl(nextPage: String?) {
    nextPageUrl = nextPage
  }

  /** The day header that the last page ended with, so the next page does not repeat it. */
  fun setLastHeader(lastHeader: String?) {
    this.lastHeader = lastHeader
  }

  /**
   * A null or empty next-page URL yields an empty list with no request; otherwise that URL is
   * requested.
   */
  override fun loadNextPage(): Single<MutableList<ViewHolderBinder>> = nextPageUrl?.takeIf { it.isNotEmpty() }
                              ?.let { fetchEvents(it, lastHeader) } ?: Single.just(mutableListOf())

  override fun loadFirstPage(): Single<MutableList<ViewHolderBinder>> = fetchEvents(baseUrl, null)

  private fun fetchEvents(url: String, name: String?): Single<MutableList<ViewHolderBinder>> = client
      .get(url)
      .subscribeOn(Schedulers.io())
      .doOnSuccess(NextPageConsumer(this))
      .observeOn(Schedulers.computation())
      .map(EventListMapper2(this, name))
      .map(EventsToBindersMapper(this))
}
