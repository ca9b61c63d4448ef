/*
 * Resolves groups by id. Two reserved ids map to fixed singleton groups, and other ids come from
 * the local store. Only on a local miss is the group fetched from the network, saved locally and
 * returned. Joining and cache clearing go straight to the API or to the local store.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.group.GroupJoinAnswers
import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.entity.group.PrivatePostGroup

class GroupRepository(private val groupDataSource: GroupLocalDataSource,
                      internal val groupClient: GroupApi) {

    /**
     * Network failures are replaced with ErrorRecovery.instance before GroupLoader turns the
     * loading result into the emitted group.
     */
    private fun fetchGroupFromClient(groupId: String) = groupClient.get(groupId)
        .map { saveNetworkGroup(it) }
        .onErrorReturn(ErrorRecovery.instance)
        .flatMap(GroupLoader(this, groupId))

    fun getGroup(groupId: String): Single<Group> {
        when (groupId) {
            "privacymail" -> return Single.just(PrivatePostGroup.getInstance())
            "contacts" -> return Single.just(ContactsGroup.getInstance())
        }

        return when (val group = groupDataSource.getGroupById(groupId)) {
            null -> fetchGroupFromClient(groupId)
            else -> Single.just(group)
        }
    }

    fun clearCache() = groupDataSource.deleteConfirmedGroups()

    fun joinGroup(publicId: String, answers: List<String>) =
            groupClient.applyByPublicId(publicId, GroupJoinAnswers(answers.map { GroupJoinAnswers.Answer(it) }))


    internal fun saveNetworkGroup(group: NetworkGroup): GroupLoadingResult {
        // The group is processed before conversion, and it is saved locally so later getGroup
        // calls are served without a request.
        group.process()
        val group = group.toGroup()
        groupDataSource.saveGroup(group)
        return GroupLoadingResult(group)
    }

    internal fun loadSearchGroup(data: GroupSearchData): Group {
        data.process()

        return data.toGroup()
    }

    data class GroupLoadingResult(val group: Group? = null)
}
