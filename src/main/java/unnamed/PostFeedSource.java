package unnamed;

import com.cyvovel.model.entity.post.NetworkPostWithData;
import com.cyvovel.model.entity.post.NetworkPosts;

/**
 * Post source for one group. The flag (publicOnly, as the callers pass it: pending) picks the
 * group's pending posts.
 */
public class PostFeedSource implements PostSource {
    private String groupId;
    private boolean publicOnly;

    public PostFeedSource(String groupId, boolean publicOnly) {
        this.groupId = groupId;
        this.publicOnly = publicOnly;
    }

    public ApiResponse<NetworkPosts> fetchPosts(String maxTimeCreated) {
        return PostFeedRequests.groupFeed(groupId, maxTimeCreated);
    }

    public ApiResponse<NetworkPosts> fetchPostsFiltered(String maxTimeCreated) {
        // Picks the pending feed when the flag is set.
        if (publicOnly) {
            return PostFeedRequests.groupPendingPosts(groupId);
        } else {
            return PostFeedRequests.groupFeed(groupId, maxTimeCreated);
        }
    }

    @Override
    public ApiResponse<NetworkPostWithData> getPostDetails(String postId) {
        return publicOnly ? PostFeedRequests.groupPendingPost(postId, groupId) : PostFeedRequests.groupPost(postId, groupId);
    }

    @Override
    public ApiResponse<NetworkPostWithData> getCommentContext(String commentId) {
        return PostFeedRequests.groupCommentContext(commentId, groupId);
    }
}
