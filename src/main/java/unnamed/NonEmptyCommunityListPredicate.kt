package unnamed

import com.cyvovel.sqlite.model.Community

/**
 * Predicate that passes non-empty lists of [Community].
 */
internal object NonEmptyCommunityListPredicate : ItemPredicate<List<Community>> {
    /**
     * Empty lists are rejected, so later steps never see zero communities.
     */
    override fun test(list: List<Community>) =
        list.isNotEmpty()
}
