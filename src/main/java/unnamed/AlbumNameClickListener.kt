package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.GroupPhotosActivity

/**
 * A tap on a post's album name opens the photos and albums of the post's group (the group is
 * loaded first).
 */
internal class AlbumNameClickListener(private val binder: PostViewBinder, private val post: Post) : View.OnClickListener {
    override fun onClick(view: View) {
        binder.loadGroup(post.groupId()) { group -> GroupPhotosActivity.start(binder.activity, group) }
    }
}
