/*
 * Given the post's group, opens the report-post dialog in the adapter's activity. It passes the
 * group color and the post's id, scope, owner and page flag, read from the listener owner's
 * postRef.
 */
package unnamed

import com.cyvovel.model.PostScope
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post

internal class PostGroupAction(private val menuItemClickListener: PostMenuItemClickListener) : Function1<Group, Unit> {
    override fun invoke(group: Group) {
        ReportDialogs.showReportPostDialog(menuItemClickListener.owner.adapter.activity, group.groupColor(), (menuItemClickListener.owner.postRef.element as Post).id(), PostScope.from(menuItemClickListener.owner.postRef.element as Post), (menuItemClickListener.owner.postRef.element as Post).ownerId(), (menuItemClickListener.owner.postRef.element as Post).ownerName(), (menuItemClickListener.owner.postRef.element as Post).postedByPage())
    }

}
