package unnamed

import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.activity.GroupPhotosActivity

/**
 * The debounced tap on a post's album row: opens the photos and albums of the post's group.
 */
internal class AlbumContainerClickListener(private val binder: PostViewBinder, private val post: Post) : () -> Unit {
    override fun invoke() {
        binder.loadGroup(post.groupId()) { group -> GroupPhotosActivity.start(binder.activity, group) }
    }
}
