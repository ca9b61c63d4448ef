package unnamed

import com.cyvovel.sqlite.model.Community

internal object CommunityListMapper2 : MapFunction<List<Community>, CommunitiesRepository.CommunitiesResult> {
    /**
     * Wraps the list unchanged; unreadRoot is always empty.
     */
    override fun apply(list: List<Community>): CommunitiesRepository.CommunitiesResult {
        return CommunitiesRepository.CommunitiesResult(
            entities = list, unreadRoot = emptyList())
    }
}
