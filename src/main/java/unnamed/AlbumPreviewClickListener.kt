package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.GroupPhotosActivity

/**
 * The debounced tap on an album preview: shown as a whole item it opens the group's albums,
 * inside another post it opens that post.
 */
internal class AlbumPreviewClickListener(private val binder: PostViewBinder, private val wholeItem: Boolean, private val post: Post) : () -> Unit {
    override fun invoke() {
        if (wholeItem) {
            binder.loadGroup(post.groupId()) { group -> GroupPhotosActivity.start(binder.activity, group) }
        } else {
            binder.openPost(post, binder.activity)
        }
    }
}
