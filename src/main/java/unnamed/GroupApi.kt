package unnamed

import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.GroupJoinAnswers
import com.cyvovel.model.entity.group.NetworkGroup

interface GroupApi {

    @Hpa("/api/v2/group/{groupId}")
    fun get(@Spa("groupId") path: String): zfa<NetworkGroup>

    /**
     * Both lookups take the group id as a path segment; this one returns GroupSearchData rather
     * than NetworkGroup.
     */
    @Hpa("/api/v2/group/publicById/{groupId}")
    fun getPublicInfo(@Spa("groupId") path: String): zfa<GroupSearchData>

    @Opa("/api/v2/group/public/{groupPublicId}/apply")
    fun applyByPublicId(@Spa("groupPublicId") path: String,
                        @Dpa groupJoinAnswers: GroupJoinAnswers): ffa
}
