/*
 * Accepts a pair of community lists only when at least one list has an entry, so a pair of two
 * empty lists is rejected.
 */
package unnamed

import com.cyvovel.sqlite.model.Community
import kotlin.Pair

internal object NonEmptyCommunityFilter : ItemPredicate<Pair<List<Community>, List<Community>>> {
    override fun test(it: Pair<List<Community>, List<Community>>): Boolean =
            it.first.isNotEmpty() || it.second.isNotEmpty()
}
