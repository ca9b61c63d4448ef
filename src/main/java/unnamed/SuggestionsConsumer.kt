/*
 * Merges confirmed and then unconfirmed communities from the result and replaces everything stored
 * in the community database with them.
 */
package unnamed

internal class SuggestionsConsumer(private val owner: CommunityRepositoryImpl) : ValueConsumer<CommunitiesRepository.CommunitiesResult> {

    override fun accept(result: CommunitiesRepository.CommunitiesResult) = with(owner) {
        val suggestions = ArrayList(result.confirmed).apply { addAll(result.unconfirmed) }
        communityDBDataSource.replaceAll(suggestions)
    }
}
