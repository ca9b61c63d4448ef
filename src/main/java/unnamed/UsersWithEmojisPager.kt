package unnamed

import io.reactivex.Single
import io.reactivex.Maybe

import com.cyvovel.model.entity.UsersWithEmojis

/**
 * Pager for [UsersWithEmojis]
 *
 * @param client [EmojiUsersApi] implementation
 * @param baseUrl initial base url
 * @constructor Creates pager with initial url
 */
class UsersWithEmojisPager(private val client: EmojiUsersApi, private val baseUrl: String) {

    /**
     * Null or blank means no further page is known; next() then completes empty.
     */
    internal var nextPageLink: String? = null

    /**
     * Initiates request for initial page.
     *
     * @return [Single] with [UsersWithEmojis] for first page.
     */
    fun firstPage(): Single<UsersWithEmojis> = runNetworkRequest(baseUrl)

    /**
     * Initiates request for next page.
     *
     * @return [Maybe]. It will be *empty* if initial page
     * was not obtained or if next page does not exist
     *
     * @see firstPage
     */
    fun next(): Maybe<UsersWithEmojis> = nextPageLink
            ?.takeIf(String::isNotBlank)
            ?.let { runNetworkRequest(it).toMaybe() }
            ?: Maybe.empty()

    /**
     * Every successful response passes through NextPageConsumer with this pager, including the
     * first page.
     */
    private fun runNetworkRequest(url: String): Single<UsersWithEmojis> =
            client.getAll(url)
                    .doOnSuccess(NextPageConsumer2<Any>(this))

}
