/*
 * Base class for post feed loaders that follow next-page links. Subclasses supply the first-page
 * request and the cached and local posts. loadPageAndAdvance fetches the first page and stores its
 * next-page href. loadNextPage must come after it: it requests the scheme host plus that href,
 * then replaces the href from the new response. baseQuery is passed to RestClient.get and to
 * cancelByTag.
 */
package unnamed

import android.text.TextUtils
import com.cyvovel.application.HostsManager
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPosts
import com.cyvovel.sqlite.model.Post

abstract class PostListLoader {

    /**
     * Created by PostDataSourceProvider on first access, then reused.
     */
    protected val dataSource: PostDataSource by lazy(PostDataSourceProvider)
    private var baseQuery: String? = null
    private var nextPageHref: String? = null

    abstract fun fetchFirstPage(): ApiResponse<NetworkPosts>

    open fun getFooter(): FeedItemBuilder.ViewMode? {
        return null
    }

    open fun reset() {}

    open fun onResponse(response: ApiResponse<NetworkPosts>) {}

    /**
     * The base version ignores imgSize. A null or empty href means there are no more pages.
     */
    open fun hasNextPage(imgSize: Int): Boolean {
        return !TextUtils.isEmpty(nextPageHref)
    }

    open fun canLoadMore(): Boolean {
        return true
    }

    open fun loadNextPage(imgSize: Int): ApiResponse<NetworkPosts> {
        val response = RestClient.get(HostsManager.getSchemeHost() + nextPageHref, baseQuery, NetworkPosts::class.java)
        // onResponse sees the raw response before the stored href is replaced.
        onResponse(response)
        val posts: NetworkPosts? = response.getData()
        // A response with no data or no next link sets the href to null, which ends paging.
        nextPageHref = posts?._links?.nextPage?.href
        return response
    }

    protected fun getBaseQuery(): String? = baseQuery

    fun loadPageAndAdvance(): ApiResponse<NetworkPosts> {
        val response = fetchFirstPage()
        val posts: NetworkPosts? = response.getData()
        nextPageHref = posts?._links?.nextPage?.href
        return response
    }

    fun cancel() {
        RestClient.cancelByTag(baseQuery)
    }

    open fun isCommentOrdered(): Boolean = false

    abstract fun getCachedPosts(): List<Post>

    abstract fun getLocalPosts(): List<Post>

    open fun mapToPosts(posts: List<NetworkPost>): List<Post> {
        val result = ArrayList<Post>(posts.size)
        posts.forEach { result.add(PostMapper.toPost(it)) }
        // The mapped posts are saved through dataSource in input order before they are returned.
        dataSource.insertPosts(result)
        return result
    }
}
