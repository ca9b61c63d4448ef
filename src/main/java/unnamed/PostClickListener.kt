package unnamed

import android.view.View
import com.cyvovel.sqlite.model.Post

/** Listener for [android.view.View.OnClickListener] events for general post click action inside post. */
class PostClickListener(private val binder: PostViewBinder, private val post: Post) : View.OnClickListener {
    /**
     * A click opens the bound post in the binder's activity.
     */
    override fun onClick(view: View) {
        // While chat is visible a click opens nothing; comment and reply modes also never open the
        // post.
        if (!binder.isChatVisible) {
            if (binder.mode == NavigationSource.SEARCH && post.groupId() == "privacymail") {
                ChatThreadActions.openPhotoStream(binder.activity, post.id())
            } else if (binder.mode != NavigationSource.COMMENT && binder.mode != NavigationSource.REPLY) {
                binder.openPost(post, binder.activity)
            }
        }
        // Cleared on every click, whichever branch ran.
        binder.isBusy = false
    }
}
