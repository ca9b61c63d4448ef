/*
 * Applies a visibility choice from the dialog to a post by publishing or unpublishing it in the
 * background and then dismissing the dialog.
 */
package unnamed

import android.content.DialogInterface
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.component.postDestination.PostVisibility
import com.cyvovel.ui.dialog.VisibilityDialog

class PostPublishListener internal constructor(internal val adapter: PostViewBinder, internal val post: Post) : VisibilityDialog.VisibilityListener {

    override fun onVisibilitySelected(dialog: DialogInterface, postingType: PostVisibility, checked: Boolean) {
        val isPublic = postingType == PostVisibility.PUBLIC
        // Picking the visibility the post already has returns here, leaving the dialog open and
        // sending no request.
        if (post.publicPost() == isPublic) return
        val publish = adapter.run {
            val id = post.id()
            if (isPublic) postPublishService.publish(id) else postPublishService.unpublish(id)
        }
        adapter.run {
            activity.disposables.add(publish
                .subscribeOn(BackgroundSchedulers.single())
                .doOnSubscribe(FeedRefreshConsumer<Unit>(this@PostPublishListener, isPublic))
                .subscribe({}, PostUpdateErrorConsumer(this@PostPublishListener)))
        }
        // Dismissal comes once the request is subscribed, not once it finishes.
        dialog.dismiss()
    }
}
