/*
 * Opens the profile screen for adding a user, optionally as a pending member, to the given group.
 */
package unnamed

import com.cyvovel.model.entity.group.Group

class GroupUserActions(dispatcher: ActivityResultHub) : BaseAction(dispatcher) {

    fun addMember(group: Group, userId: String, userName: String, isPendingMember: Boolean = false) {
        navigate(ProfileLauncher(false, group, userName, userId, isPendingMember))
    }
}
