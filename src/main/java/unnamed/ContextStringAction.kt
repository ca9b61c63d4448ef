/*
 * Adapts MediaCacheUtils.deleteFromCache to a (String) -> Unit, deleting the given string's entry
 * using the captured context.
 */
package unnamed

import android.content.Context

internal class ContextStringAction(private val context: Context) : (String) -> Unit {
    override fun invoke(p1: String) {
        MediaCacheUtils.deleteFromCache(context, p1)
    }
}
