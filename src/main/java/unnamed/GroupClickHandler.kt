/*
 * Routes a loaded group to a screen. Unconfirmed groups open group info. Confirmed groups open the
 * profile, but only when the owner has both a user id and a user name.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.group.Group

internal class GroupClickHandler(
    private val owner: GroupClickListener,
    private val view: View
) : Function1<Group, Unit> {

    /**
     * Delegates, so the handler can be passed as a (Group) -> Unit callback.
     */
    override fun invoke(group: Group) {
        onGroupLoaded(group)
    }

    fun onGroupLoaded(group: Group) {
        // An unconfirmed group opens group info with an intent carrying only groupId.
        if (!group.isConfirmed()) {
            val activity: Activity = owner.binder.activity
            val intent = Intent(activity, GroupInfoActivity::class.java)
            // The id comes from the owner, not from the loaded group.
            intent.putExtra("groupId", owner.groupId)
            activity.startActivity(intent)
        } else if (TextUtils.isEmpty(owner.userId) || TextUtils.isEmpty(owner.userName)) {
            // do nothing
        } else {
            // Uses the bound view's context here, unlike the owner's activity used above.
            val context = view.context
            ProfileActivity.launch(context, group, owner.userName, owner.userId)
        }
    }
}
