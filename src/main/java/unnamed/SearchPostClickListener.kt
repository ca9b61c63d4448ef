package unnamed

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.SearchPostHeaderViewHolder

internal class SearchPostClickListener(private val owner: PostViewBinder, private val post: Post, private val holder: SearchPostHeaderViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // A contacts post rebinds the owner's avatar into the group name view; any other group is
        // removed from local data.
        if (post.groupId() == "contacts") {
            val binder = this.owner
            val tvGroupName = this.holder.tvGroupName
            val groupId = post.groupId()
            val ownerId = post.ownerId()
            PostViewBinder.bindAvatar(binder, tvGroupName, groupId, ownerId, post.ownerName())
            return
        } else {
            val dataManager = DataManager.create(PostViewBinder.getActivity(this.owner))
            val groupId = post.groupId()
            dataManager.removeGroupById(groupId)
            return
        }
    }
}
