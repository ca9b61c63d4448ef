/*
 * Maps each GroupSearchData to a Group by delegating to repository.loadSearchGroup, for use
 * wherever a (GroupSearchData) -> Group is expected.
 */
package unnamed

import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.Group

internal class GroupSearchDataMapper(
        private val repository: GroupRepository
) : (GroupSearchData) -> Group {
    override fun invoke(p1: GroupSearchData): Group {
        return repository.loadSearchGroup(p1)
    }
}
