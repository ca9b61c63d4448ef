/*
 * Sorts a throwable from a network call into a code and a message. Any IOException, which covers
 * connect, SSL and unknown-host failures, becomes 999 "no connection". A Retrofit HttpException
 * keeps its HTTP status and response message. Anything else becomes -1 "unknown". The predicates
 * test only the code: 999, 502, 503 and 504 count as retryable, and 403 and 404 each have their
 * own check.
 */
package unnamed

import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

class NetworkError(val throwable: Throwable) {

    val code: Int
    val message: String

    init {
        if (throwable is ConnectException
                || throwable is SSLException
                || throwable is UnknownHostException
                || throwable is IOException) {
            this.code = 999
            this.message = "no connection"
        } else if (throwable is HttpException) {
            this.code = throwable.code()
            this.message = throwable.response()?.message() ?: "Unknown Http Exception message"
        } else {
            this.code = -1
            this.message = "unknown"
        }
    }

    fun isNoConnection(): Boolean = code == 999

    fun isRetryable(): Boolean {
        return isNoConnection()
                || code == HttpURLConnection.HTTP_UNAVAILABLE
                || code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT
                || code == HttpURLConnection.HTTP_BAD_GATEWAY
    }

    fun isForbidden(): Boolean = code == HttpURLConnection.HTTP_FORBIDDEN

    fun isNotFound(): Boolean = code == HttpURLConnection.HTTP_NOT_FOUND

    companion object {
    }
}
