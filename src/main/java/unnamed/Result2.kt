/*
 * Carries either a value or an error from one operation; getOrNull gives the value, or null after
 * a failure.
 */
package unnamed

class Result2<T>(private val data: T? = null, val error: Throwable? = null) {

    fun getOrNull(): T? = data

    companion object {
        fun <T> success(data: T) = Result2<T>(data = data)

        fun <T> failure(error: Throwable) = Result2<T>(error = error)
    }
}
