package unnamed

import com.cyvovel.model.entity.group.Group

class GroupLoader(
  private val owner: GroupRepository,
  private val groupId: String
) : Tfa<GroupRepository.GroupLoadingResult, zfa<Group>> {

  override fun apply(loadingResult: GroupRepository.GroupLoadingResult): zfa<Group> {
    // A group already present is emitted directly; otherwise public info is fetched by groupId and
    // mapped.
    return if (loadingResult.group != null) {
      zfa.a(loadingResult.group)
    } else {
      owner.groupClient.getPublicInfo(groupId)
        .c(PublicGroupInfoMapper(owner))
    }
  }
}
