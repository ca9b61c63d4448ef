package unnamed

import com.cyvovel.model.PostScope
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post

internal class PostGroupAction(private val menuItemClickListener: PostMenuItemClickListener) : Function1<Group, Unit> {
    override fun invoke(group: Group) {
        // The post element is cast to Post once per argument. A non-Post element throws
        // ClassCastException before the dialog opens.
        InvitationDialogs.showUserInvitationDialog(menuItemClickListener.clickListener.postViewBinder.activity, group.groupColor(), (menuItemClickListener.clickListener.post.element as Post).id(), PostScope.from(menuItemClickListener.clickListener.post.element as Post), (menuItemClickListener.clickListener.post.element as Post).ownerId(), (menuItemClickListener.clickListener.post.element as Post).ownerName(), (menuItemClickListener.clickListener.post.element as Post).postedByPage())
    }

}
