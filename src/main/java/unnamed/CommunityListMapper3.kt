package unnamed

import com.cyvovel.sqlite.model.Community

internal object CommunityListMapper3 : MapFunction<List<Community>, CommunitiesRepository.CommunitiesResult> {

  /**
   * Wraps the list as the first result list; the second is always empty.
   */
  override fun apply(it: List<Community>) = CommunitiesRepository.CommunitiesResult(it, emptyList<Community>())
}
