package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Community

internal object CommunityListMapper2 : Function<List<Community>, CommunitiesRepository.CommunitiesResult> {
    /**
     * Wraps the list unchanged; unreadRoot is always empty.
     */
    override fun apply(list: List<Community>): CommunitiesRepository.CommunitiesResult {
        return CommunitiesRepository.CommunitiesResult(
            entities = list, unreadRoot = emptyList())
    }
}
