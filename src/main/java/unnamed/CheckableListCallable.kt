/*
 * Keeps a list of communities and, only when call runs, converts it into a list of Checkable
 * communities with Checkable.from.
 */
package unnamed

import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community

import java.util.concurrent.Callable

internal class CheckableListCallable(private val items: List<Community>) : Callable<List<Checkable<Community>>> {

    override fun call(): List<Checkable<Community>> {
        return Checkable.from(items)
    }
}
