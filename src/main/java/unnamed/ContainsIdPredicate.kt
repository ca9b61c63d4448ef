package unnamed

import com.cyvovel.sqlite.model.Wrapper

/** True when the item's id is one of the given ids. */
internal class ContainsIdPredicate(private val ids: List<String>) : (Wrapper) -> Boolean {
    override fun invoke(itemToRemove: Wrapper): Boolean {
        // An empty ids list always gives false. Each call scans the whole list.
        return ids.any { itemToRemove.id().equals(it) }
    }

}
