package unnamed

import com.cyvovel.application.Broadcasts

internal class PostActionTask(
    private val owner: PostMenuItemClickListener
) : Task {

    override fun run() {
        // Event posts are cleared by event id and others by group id; the !! throws if an event
        // post has no eventId.
        if (owner.owner.post.element.inEvent()) {
            getSharedPostBinder(owner.owner.adapter).deleteEventPosts(owner.owner.post.element.eventId()!!)
        } else {
            getSharedPostBinder(owner.owner.adapter).deleteGroupPosts(owner.owner.post.element.groupId())
        }
        // The post itself is deleted in both cases before the feed update is broadcast.
        getSharedPostBinder(owner.owner.adapter).deletePostById(owner.owner.post.element.id())
        Broadcasts.broadcastFeedUpdated()
        ReceiversApi.removePostFeature(owner.owner.post.element)
    }
}
