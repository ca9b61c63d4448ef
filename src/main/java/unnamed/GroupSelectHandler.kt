/*
 * When invoked with a group, opens GroupActivity from the binder's activity with that group
 * attached under "group". The request code comes from the search data given at construction, 511
 * for members and 512 otherwise, not from the group passed in.
 */
package unnamed

import android.content.Intent

import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.GroupActivity

class GroupSelectHandler(private val owner: PostViewBinder, private val data: GroupSearchData) :
    (Group) -> Unit {

    override fun invoke(group: Group) = openGroup(group)

    private fun openGroup(group: Group) {
        val intent = Intent(owner.activity, GroupActivity::class.java)
        intent.putToHeap("group", group)
        // request code differs for groups the user is a member of
        owner.startActivityForResult(intent, if (data.isMember) 511 else 512)
    }
}
