/*
 * Connects an OkHttp call to a Glide data callback. A network IOException or a non-success status
 * reports a failed load with the status code and message. A successful response hands its body
 * stream to Glide.
 */
package unnamed

import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

class ResponseCallback internal constructor(
    internal val fetcher: UrlStreamFetcher,
    internal val callback: DataFetcher.DataCallback<in InputStream>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is stored on the fetcher before the status is checked, so it is set even when
        // the response fails.
        fetcher.responseBody = response.body()

        if (response.isSuccessful) {
            val responseBody = fetcher.responseBody
            if (responseBody != null) {
                callback.onDataReady(responseBody.byteStream())
            } else {
                // A successful response with no body is reported as an HttpException with status
                // 404.
                callback.onLoadFailed(HttpException("respondBody is null", 404))
            }
        } else {
            callback.onLoadFailed(HttpException(response.message(), response.code()))
        }
    }
}
