/*
 * Routes a tap on a search post header. For contacts posts it builds a GroupClickListener from the
 * post's group and owner and fires it on the header's group-name view. Other posts open their
 * group through a DataManager created on the activity.
 */
package unnamed

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.adapter.holder.SearchPostHeaderViewHolder

internal class SearchPostClickListener(private val owner: PostViewBinder, private val post: Post, private val holder: SearchPostHeaderViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // A contacts post opens the owner's profile, as a tap on the avatar does; any other group
        // is opened.
        if (post.groupId() == "contacts") {
            val binder = this.owner
            val tvGroupName = this.holder.tvGroupName
            val groupId = post.groupId()
            val ownerId = post.ownerId()
            // The tap is forwarded to tvGroupName, not to the view that was actually clicked.
            GroupClickListener(binder, groupId, post.ownerName(), ownerId).onClick(tvGroupName)
            return
        } else {
            val dataManager = DataManager.create(this.owner.activity)
            val groupId = post.groupId()
            dataManager.openGroupById(groupId)
            return
        }
    }
}
