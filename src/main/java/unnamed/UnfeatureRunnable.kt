package unnamed

import com.cyvovel.application.Broadcasts

internal class UnfeatureRunnable(private val owner: PostMenuItemClickListener) : Task {
    override fun run() {
        // The shared post is replaced first, so the updates, broadcast and fetch below all see it
        // unfeatured.
        owner.owner.postRef.element = owner.owner.postRef.element.toBuilder().setIsFeatured(false).build()

        if (owner.owner.postRef.element.inEvent()) {
            val postDataSource = owner.owner.adapter.postDataSource
            // Event posts need a non-null eventId, and the !! throws otherwise.
            postDataSource.unfeatureEventPosts(owner.owner.postRef.element.eventId()!!)
        } else {
            val postDataSource = owner.owner.adapter.postDataSource
            postDataSource.unfeatureGroupPosts(owner.owner.postRef.element.groupId())
        }

        Broadcasts.broadcastFeedUpdated()
        PostApi2.unfeaturePost(owner.owner.postRef.element)
    }
}
