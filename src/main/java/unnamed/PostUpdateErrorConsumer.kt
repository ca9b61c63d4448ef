/*
 * When a post update fails, this writes the listener's post flags (public, reshare, repost) back
 * to the post data source and broadcasts a feed update.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.application.Broadcasts

internal class PostUpdateErrorConsumer(private val owner: PostPublishListener) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        owner.adapter.postDataSource.run {
            updatePostFlags(owner.post.id(), owner.post.publicPost(), owner.post.canReshare(), owner.post.canRepost())
            Broadcasts.broadcastFeedUpdated()
        }
    }
}
