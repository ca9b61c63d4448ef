/*
 * Pages through user lists: the first page comes from the base URL, and each fetched response
 * stores its next-page link, which loadNextPage then follows.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.Maybe

import com.cyvovel.model.entity.Users

class UsersPageLoader(private val client: EmojiUsersApi, private val baseUrl: String) {

    private var nextPageLink: String? = null

    fun fetchFirstPage(): Single<Users> {
        return requestPage(baseUrl)
    }

    fun loadNextPage(): Maybe<Users> {
        val nextPageLink = nextPageLink
        // A null or blank link ends paging with an empty Maybe.
        return if (nextPageLink.isNullOrBlank()) Maybe.empty() else requestPage(nextPageLink).toMaybe()
    }

    private fun requestPage(url: String): Single<Users> {
        return client.getForEmoji(url)
            .map { response ->
                nextPageLink = response._links?.nextPage?.href
                response
            }
    }
}
