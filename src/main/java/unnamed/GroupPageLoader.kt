package unnamed

import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import java.util.concurrent.Callable

internal class GroupPageLoader(private val owner: CommentTarget) : Callable<Pair<Group, Page?>> {
    @Throws(Exception::class)
    override fun call(): Pair<Group, Page?> {
        // With no group id the contacts group stands in. With no page id no page is loaded and the
        // page is null.
        val group = if (CommentTarget.getGroupId(this.owner) != null)
            GroupActions.getGroup(CommentTarget.getGroupId(this.owner))
        else
            ContactsGroup.getInstance()
        val page: Page? = if (CommentTarget.getPageId(this.owner) != null)
            CommentTarget.loadPage(this.owner, CommentTarget.getPageId(this.owner))
        else
            null
        return Pair(group, page)
    }
}
