/*
 * Maps a database cursor to a Wrapper through Wrapper.MAPPER, casting its result to Wrapper.
 */
package unnamed

import io.reactivex.functions.Function

import android.database.Cursor
import com.cyvovel.sqlite.model.Wrapper

internal object WrapperCursorMapper : Function<Cursor, Wrapper> {
    override fun apply(it: Cursor): Wrapper {
        return Wrapper.MAPPER.map(it) as Wrapper
    }

}
