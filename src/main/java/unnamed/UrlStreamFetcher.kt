/*
 * A Glide data fetcher that downloads url through the given OkHttp call factory and hands the body
 * on as an InputStream. loadData builds the request, adds session credentials only for URLs that
 * HostConfig reports as live, stores the call and enqueues it with a ResponseCallback that holds
 * this fetcher and Glide's callback. cancel aborts the stored call, and cleanup closes
 * responseBody only if something has set it.
 */
package unnamed

import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.cyvovel.application.HostConfig
import java.io.InputStream

class UrlStreamFetcher(private val clientFactory: Call.Factory, private val url: String) : DataFetcher<InputStream> {
    internal var responseBody: ResponseBody? = null
    @Volatile
    private var call: Call? = null

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun cleanup() {
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)

        requestBuilder.addHeader("@CookieAuth", "")
        // Other hosts get no cookie or token, so the session credentials go out only to URLs that
        // HostConfig accepts.
        if (HostConfig.isLiveUrl(url)) {
            requestBuilder.addHeader("Cookie", AuthManager.session.cookie)
            val authToken = String.format("Examplesoft accessToken=%s", AuthManager.session.accessToken)
            requestBuilder.addHeader("Authorization", authToken)
        }

        val request = requestBuilder.build()
        call = clientFactory.newCall(request)
        call?.enqueue(ResponseCallback(this, callback))
    }
}
