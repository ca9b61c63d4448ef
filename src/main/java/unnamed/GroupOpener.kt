/*
 * Contract for opening a group by object or by id; the short overloads default to no animation and
 * not-from-link.
 */
package unnamed

import com.cyvovel.model.entity.group.Group

interface GroupOpener : ContextSource {
    fun openGroup(group: Group, animated: Boolean)
    fun openGroupById(groupId: String, animated: Boolean, fromLink: Boolean)

    fun openGroup(group: Group) =
        openGroup(group, animated = false)

    fun openGroupById(groupId: String) =
        openGroupById(groupId, animated = false, fromLink = false)
}
