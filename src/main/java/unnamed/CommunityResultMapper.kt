/*
 * An RxJava map step that wraps a community list in a CommunitiesResult, with an empty list as the
 * second argument.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

class CommunityResultMapper : Function<List<Community>, CommunitiesRepository.CommunitiesResult> {

  override fun apply(rawCommunities: List<Community>): CommunitiesRepository.CommunitiesResult {
    return CommunitiesRepository.CommunitiesResult(rawCommunities, listOf())
  }
}
