/*
 * Keeps only the communities that the repository's typeFilter matches, reading that filter afresh
 * for each emitted list and keeping the input order.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

internal class CommunityFilter(private val owner: CommunityRepositoryImpl) : Function<List<Community>, List<Community>> {

    override fun apply(confirmedCommunities: List<Community>): List<Community> {
        val typeFilter = owner.typeFilter
        return confirmedCommunities
            .filter { typeFilter.matches(it) }
    }
}
