/*
 * Opens the screen for a group picked inside a post. It is usable directly as a (Group) -> Unit
 * callback.
 */
package unnamed

import android.content.Intent
import com.cyvovel.application.DataManager
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post

class GroupSelectionHandler(private val parent: PostSpanClickListener) : (Group)->Unit {

    /**
     * A confirmed group opens through DataManager. Otherwise group info opens by the post's
     * groupId.
     */
    fun openGroup(group: Group) {
        val activity = parent.presenter.activity
        if (group.isConfirmed()) {
            DataManager.create(activity).openGroup(group)
        } else {
            val intent = Intent(activity, GroupInfoActivity::class.java)
            // This reads the id from the post held by parent.postRef, not from the group argument.
            intent.putExtra("groupId", parent.postRef.element.groupId())
            activity.startActivity(intent)
        }
    }

    /**
     * Delegates so the handler can be passed wherever a (Group) -> Unit is expected.
     */
    override fun invoke(group: Group) {
        openGroup(group)
    }
}
