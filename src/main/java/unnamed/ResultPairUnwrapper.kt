/*
 * Merges a type result and an items result into one (type, items) pair. It throws the items error
 * when type is present without items, otherwise the type error.
 */
package unnamed

import io.reactivex.functions.Function

object ResultPairUnwrapper : Function<Pair<Pair<TrendType?, Throwable?>, Pair<List<Item>?, Throwable?>>, Pair<TrendType, List<Item>>?> {

    override fun apply(result: Pair<Pair<TrendType?, Throwable?>, Pair<List<Item>?, Throwable?>>): Pair<TrendType, List<Item>>? {
        val type = result.first.first
        if (type != null) {
            val items = result.second.first
            if (items != null) {
                return Pair(type, items)
            }
            val error = result.second.second
            if (error != null) {
                throw error
            }
        }
        // Reached when type is null, or when type is set but there are neither items nor an items
        // error. Then a null type error yields null.
        val error = result.first.second
        if (error == null) {
            return null
        }
        throw error
    }

}
