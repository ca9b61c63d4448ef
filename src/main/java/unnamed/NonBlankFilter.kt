/*
 * Accepts search items whose text is not empty after trimming whitespace; one shared instance is
 * reused.
 */
package unnamed

import io.reactivex.functions.Function

internal class NonBlankFilter<T, R> : Function<SearchItem, Boolean> {

    override fun apply(it: SearchItem): Boolean = it.text.toString().trim().isNotEmpty()

    companion object {

        @JvmField
        val instance = NonBlankFilter<Any, Any>()
    }
}
