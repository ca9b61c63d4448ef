/*
 * Rx mapping step that keeps only the communities matched by the repository's type filter, in
 * their original order.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

internal class CommunityFilterMapper(private val myCommunitiesFilter: CommunityRepositoryImpl) : Function<List<Community>, List<Community>> {
   override fun apply(communities: List<Community>): List<Community> {
      return communities.filter(myCommunitiesFilter.typeFilter::matches)
   }
}
