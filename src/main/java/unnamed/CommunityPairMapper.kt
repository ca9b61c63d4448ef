/*
 * RxJava mapper that wraps a pair of community lists in a CommunitiesResult.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

object CommunityPairMapper : Function<kotlin.Pair<kotlin.collections.List<Community>, kotlin.collections.List<Community>>, CommunitiesRepository.CommunitiesResult> {

  override fun apply(it: kotlin.Pair<kotlin.collections.List<Community>, kotlin.collections.List<Community>>): CommunitiesRepository.CommunitiesResult {
    // The pair's first list becomes the first argument and its second the second, in that order.
    val (first, second) = it
    return CommunitiesRepository.CommunitiesResult(first, second)
  }
}
