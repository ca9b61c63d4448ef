package unnamed

import com.bumptech.glide.load.HttpException
import java.io.IOException

class ResponseCallback internal constructor(
    internal val fetcher: HttpStreamFetcher,
    internal val callback: Fetcher.DataCallback
) : HttpCallback {
    override fun onFailure(call: HttpCall, e: IOException) {
        callback.onLoadFailed(e)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        // The body is stored on the fetcher before the status check, so it is kept even when the
        // response fails.
        fetcher.responseBody = response.body()

        if (response.isSuccessful) {
            val responseBody = fetcher.responseBody
            if (responseBody != null) {
                callback.onDataReady(responseBody.byteStream())
            } else {
                // A successful response without a body is reported as a 404 failure.
                callback.onLoadFailed(HttpException("respondBody is null", 404))
            }
        } else {
            callback.onLoadFailed(HttpException(response.message(), response.code()))
        }
    }
}
