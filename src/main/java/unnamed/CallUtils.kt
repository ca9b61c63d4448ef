/*
 * Runs a Retrofit call synchronously and turns any thrown error into an ApiResponse2 instead of
 * letting it propagate.
 */
package unnamed

import retrofit2.Call

object CallUtils {
    @JvmStatic
    fun <T> executeSafely(call: Call<T>): ApiResponse2<T> {
        return try {
            val response = call.execute()
            val result = response.body()
            (result as? Processor)?.process()
            ApiResponse2(response.code(), response.body())
        } catch (e: Throwable) {
            ApiResponse2(e)
        }
    }

}
