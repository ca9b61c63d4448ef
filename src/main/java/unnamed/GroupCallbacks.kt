/*
 * Listener for group clicks, finished group actions with optional ids, and chat-thread or id
 * selections.
 */
package unnamed

import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.ChatThread

interface GroupCallbacks {
    fun onGroupClicked(group: Group)

    fun onGroupActionComplete(group: Group, groupId: String?, pageId: String?)

    fun onChatThreadSelected(chatThread: ChatThread)

    fun onGroupIdSelected(id: String)
}
