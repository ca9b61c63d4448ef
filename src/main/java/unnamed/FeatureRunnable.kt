package unnamed

import com.cyvovel.application.Broadcasts
import io.reactivex.functions.Action

internal class FeatureRunnable(
    private val owner: PostMenuItemClickListener
) : Action {

    override fun run() {
        // Event posts are unfeatured by event id and others by group id; the !! throws if an event
        // post has no eventId.
        if (owner.owner.postRef.element.inEvent()) {
            owner.owner.adapter.postDataSource.unfeatureEventPosts(owner.owner.postRef.element.eventId()!!)
        } else {
            owner.owner.adapter.postDataSource.unfeatureGroupPosts(owner.owner.postRef.element.groupId())
        }
        // The post itself is marked featured in both cases before the feed update is broadcast.
        owner.owner.adapter.postDataSource.setPostFeatured(owner.owner.postRef.element.id())
        Broadcasts.broadcastFeedUpdated()
        PostApi2.featurePost(owner.owner.postRef.element)
    }
}
