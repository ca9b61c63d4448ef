package unnamed

import com.cyvovel.model.entity.group.NetworkGroup

/**
 * Function wrapper that saves a NetworkGroup through GroupRepository and returns the repository's
 * loading result.
 */
internal class GroupMapperReference(private val receiver: GroupRepository) :
    (NetworkGroup) -> GroupRepository.GroupLoadingResult {

    override fun invoke(p1: NetworkGroup): GroupRepository.GroupLoadingResult {
        return receiver.saveNetworkGroup(p1)
    }
}
