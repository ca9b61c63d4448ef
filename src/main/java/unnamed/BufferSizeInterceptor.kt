package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Logs each exchange (method, URL, status and at most bufferSize bytes of the response body) at
 * debug level. The body is peeked, so the caller still reads all of it.
 */
class BufferSizeInterceptor(private val bufferSize: Long) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Timber.d("%s %s -> %d %s", request.method(), request.url(), response.code(), response.peekBody(bufferSize).string())
        return response
    }
}
