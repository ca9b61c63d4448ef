/*
 * Wraps a community list as a result whose second list is always empty.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

internal object CommunityListMapper3 : Function<List<Community>, CommunitiesRepository.CommunitiesResult> {

  override fun apply(it: List<Community>) = CommunitiesRepository.CommunitiesResult(it, emptyList<Community>())
}
