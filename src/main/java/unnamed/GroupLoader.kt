/*
 * RxJava step that uses the group already in the loading result. Without one, it fetches public
 * info for groupId and converts it with the repository's loadSearchGroup.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

import com.cyvovel.model.entity.group.Group

class GroupLoader(
  private val owner: GroupRepository,
  private val groupId: String
) : Function<GroupRepository.GroupLoadingResult, Single<Group>> {

  override fun apply(loadingResult: GroupRepository.GroupLoadingResult): Single<Group> {
    return if (loadingResult.group != null) {
      Single.just(loadingResult.group)
    } else {
      owner.groupClient.getPublicInfo(groupId)
        .map { owner.loadSearchGroup(it) }
    }
  }
}
