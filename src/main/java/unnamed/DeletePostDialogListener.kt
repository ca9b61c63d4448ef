/*
 * Deletes the post held by the owning menu listener once the dialog is confirmed. A post already
 * on the server is deleted through EditingService by the first context that matches: page, then
 * event, then private thread, then group. A local post is removed from the local store instead.
 */
package unnamed

import android.content.DialogInterface
import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.services.EditingService

internal class DeletePostDialogListener(private val owner: PostMenuItemClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val post = owner.owner.postRef.element as Post
        if (!post.local()) {
            val pageId = post.pageId()
            if (pageId != null) {
                EditingService.deletePagePost(post.id(), pageId)
            } else if (post.inEvent()) {
                // Relies on inEvent() implying a non-null eventId(); otherwise !! throws here.
                EditingService.deletePostEvent(post.id(), post.eventId()!!, post.pending())
            } else {
                val privateThreadId = post.chatThreadId()
                if (!privateThreadId.isNullOrEmpty()) {
                    EditingService.deletePrivatePost(post.id(), privateThreadId!!)
                } else {
                    EditingService.deletePost(post.id(), post.groupId(), post.pending())
                }
            }
        } else {
            // A local post is removed from the store, and its queued job is cancelled by tag.
            owner.owner.adapter.postDataSource.deletePost(post.id())
            Broadcasts.broadcastFeedUpdated()
            com.evernote.android.job.JobManager.instance().cancelAllForTag(PostingJob.tagFor(post.id()))
        }
        // Runs for local and remote posts alike, keyed by post id.
        ApiClient.cancelByTag(post.id())
    }

}
