/*
 * When called, loads the group and the optional page for a CommentTarget and returns them as a
 * pair. A null groupId gives the ContactsGroup instance instead of a lookup, and a null pageId
 * gives a null page.
 */
package unnamed

import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import java.util.concurrent.Callable

internal class GroupPageLoader(private val owner: CommentTarget) : Callable<Pair<Group, Page?>> {
    @Throws(Exception::class)
    override fun call(): Pair<Group, Page?> {
        val groupId = this.owner.groupId
        val group = if (groupId != null)
            GroupActions.getGroup(groupId)
        else
            ContactsGroup.getInstance()
        val pageId = this.owner.pageId
        val page: Page? = if (pageId != null)
            this.owner.loadPage(pageId)
        else
            null
        return Pair(group, page)
    }
}
