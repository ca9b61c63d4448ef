package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The legacy REST entry points: blocking calls through ApiClient, answered as parsed responses.
 * Run off the main thread.
 */
object RestClient {
    private val JSON = MediaType.parse("application/json; charset=utf-8")

    @JvmStatic
    fun <T> get(url: String, clazz: Class<T>): Response<T> = ApiClient.get(url, clazz)

    /** A GET carrying tag, so that cancelByTag(tag) stops it. */
    @JvmStatic
    fun <T> get(url: String, tag: String?, clazz: Class<T>): Response<T> = ApiClient.get(url, tag, clazz)

    @JvmStatic
    fun <T> post(url: String, json: String, clazz: Class<T>): Response<T> = ApiClient.postWithBody(url, json, clazz)

    @JvmStatic
    fun <T> delete(url: String, json: String, clazz: Class<T>): Response<T> =
            ApiClient.deleteJson(url, RequestBody.create(JSON, json), clazz)

    @JvmStatic
    fun cancelByTag(tag: String?) = ApiClient.cancelByTag(tag)
}
