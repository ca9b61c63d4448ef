/*
 * Rx Function that maps each Cursor row to a Community through Community.MAPPER. INSTANCE is one
 * shared stateless copy, and T and R are unused.
 */
package unnamed

import io.reactivex.functions.Function

import android.database.Cursor
import com.cyvovel.sqlite.model.Community

internal class CommunityCursorMapper<T, R> : Function<Cursor, Community> {
    override fun apply(cursor: Cursor): Community = Community.MAPPER.map(cursor) as Community

    companion object {
        val INSTANCE = CommunityCursorMapper<Any?, Any?>()
    }
}
