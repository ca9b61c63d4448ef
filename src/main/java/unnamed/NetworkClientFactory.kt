/*
 * Builds the app's OkHttp client and then a Retrofit instance on top of it, so createHttpClient's
 * result is passed to buildRetrofit. Application interceptors run in the order they are added,
 * which fixes the order here: buffer size, user agent, developer switches, auth, and then any
 * extra ones.
 */
package unnamed

import okhttp3.OkHttpClient

import com.cyvovel.ui.base.BaseDebugSettingsActivity
import java.io.IOException

import com.cyvovel.network.EmptyNetworkLists
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * A class to create an OkHttpClient and Retrofit objects.
 */
class NetworkClientFactory(private val host: String, private val loggingEnabled: Boolean = true) {

    fun createHttpClient(authData: SessionStore): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Added first, so it sees each request before the other application interceptors.
        builder.addInterceptor(BufferSizeInterceptor(16384))

        builder.run {
            // Connecting, reading and writing each time out after 60 seconds.
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(UserAgentInterceptor())
            // The developer settings' network switches, read at each request.
            addInterceptor { chain ->
                if (BaseDebugSettingsActivity.noNetworkConnectionEmulated) throw IOException("No network (developer settings)")
                // The 3000 ms sleep blocks the calling thread before the request goes on.
                if (BaseDebugSettingsActivity.slowNetworkEmulated) Thread.sleep(3000)
                chain.proceed(chain.request())
            }
            // Auth comes after the developer switches, so an emulated outage fails before it runs.
            addInterceptor(AuthInterceptor(authData))
            // The developer settings' request log switch, read at the app's start.
            if (loggingEnabled) {
                // Network interceptors see each real exchange, including redirects, so this logs
                // method, URL and status once per hop.
                addNetworkInterceptor { chain ->
                    chain.proceed(chain.request()).also { Logger.log("%s %s: %s", it.request().method(), it.request().url(), it.code()) }
                }
            }

            // Extra interceptors are added after all the ones above: pending items as application
            // interceptors, failed items as network interceptors.
            EmptyNetworkLists().let { lists ->
                for (item in lists.getPendingItems()) {
                    addInterceptor(item)
                }

                for (item in lists.getFailedItems()) {
                    addNetworkInterceptor(item)
                }
            }
        }

        return builder.build()
    }

    fun buildRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val builder = Retrofit.Builder()

        // baseUrl throws IllegalArgumentException when host cannot be parsed, or when it has a
        // path that does not end with a slash.
        builder.baseUrl(host)
        builder.addConverterFactory(ApiConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.client(okHttpClient)

        return builder.build()
    }

}
