/*
 * On receiving a Disposable, which it ignores, updates the post's stored flags, then broadcasts a
 * feed update.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.cyvovel.application.Broadcasts

internal class FeedRefreshConsumer<T>(private val post: PostPublishListener, private val flag : Boolean) : Consumer<Disposable> {
    public override fun accept(value: Disposable) {
        // Example: flag true on a post with a poll gives true, false, false.
        post.adapter.postDataSource.updatePostFlags(post.post.id(), flag, flag && !post.post.hasPoll(), !flag && !post.post.hasEventData())
        Broadcasts.broadcastFeedUpdated()
    }
}
