/*
 * An OkHttp interceptor that sets a fixed User-Agent header on every outgoing request, built from
 * an app name and a version.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    companion object {

        @JvmStatic
        fun userAgent(): String {
            // Only the text before the first hyphen is kept; the literal has none, so it is used
            // whole.
            val versionName = if ("0.2.3".contains("-")) {
                val versionSplit = "0.2.3".split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                versionSplit[0]
            } else {
                "0.2.3"
            }
            return "MeWePROAndroid/$versionName"
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        requestBuilder.header("User-Agent", userAgent())

        return chain.proceed(requestBuilder.build())
    }
}
