/*
 * On click, opens the share dialog for the bound post in the host's activity.
 */
package unnamed

import android.view.View
import com.cyvovel.component.postSharing.PostSharingDialogs
import com.cyvovel.sqlite.model.Post

internal class SharePostClickListener(val host: PostViewBinder, val post: Post) : View.OnClickListener {

    override fun onClick(v: View?) {
        // For a reshare the dialog shows the original post, but whether resharing is allowed is
        // still read from the outer post.
        val targetPost = post.resharedPost ?: post
        val reshareAllowed = post.canReshare()
        PostSharingDialogs.showShareDialog(host.activity, targetPost, reshareAllowed)
    }
}
