/*
 * Each tap starts one background request on the io scheduler, held in the activity's disposables,
 * and touches local data only after the server accepts it.
 */
package unnamed

import android.view.View
import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.Post
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/** Rejects a pending post: the server drops it from the pending list, then the local copy goes. */
internal class RejectPostClickListener(private val owner: PostViewBinder, private val post: Post) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.activity.disposables.add(Completable.fromAction {
            // Event posts are rejected through the event endpoint and all others through the group
            // endpoint, each with its own parent id.
            val response = if (post.inEvent()) PostApi.deletePendingEventPost(post.id(), post.eventId())
                           else PostApi.deletePendingGroupPost(post.id(), post.groupId())
            if (response.isSuccessful) {
                owner.postDataSource.deletePost(post.id())
                Broadcasts.broadcastFeedUpdated()
            }
        }.subscribeOn(Schedulers.io()).subscribe({}, Logger::logError))
    }
}
