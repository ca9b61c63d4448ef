package unnamed

import android.content.Intent
import com.cyvovel.application.DataManager
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Post

class GroupSelectionHandler(private val parent: PostSpanClickListener) : (Group)->Unit {

    /**
     * A confirmed group is removed through DataManager. Otherwise pro users open info for the
     * group itself, and others open it by the post's groupId.
     */
    fun openGroup(group: Group) {
        if (group.isConfirmed()) {
            val dataManager = DataManager.create(PostViewBinder.activity(parent.presenter))
            dataManager.removeGroup(group)
        } else if (parent.presenter.appSettings.isPro) {
            GroupInfoActivity.launch(PostViewBinder.activity(parent.presenter), group)
        } else {
            val intent = Intent(PostViewBinder.activity(parent.presenter), GroupInfoActivity::class.java)
            // postRef.element is cast to Post, which throws if it holds any other type.
            intent.putExtra("groupId", (parent.postRef.element as Post).groupId())
            PostViewBinder.activity(parent.presenter).startActivity(intent)
        }
    }

    override fun invoke(group: Group) {
        openGroup(group)
    }
}
