package unnamed

import android.app.Dialog
import com.cyvovel.model.entity.GroupMember

/**
 * Actions on a row of a group's member list. The block and remove actions first show a
 * confirmation dialog, which they return.
 */
interface GroupMemberActionListener {
    fun blockMember(name: String, userId: String, position: Int): Dialog

    fun removeMember(member: GroupMember, position: Int): Dialog

    fun makeAdmin(admin: GroupMember)

    fun removeAdmin(admin: GroupMember)

    fun remindMember(member: GroupMember, position: Int)
}
