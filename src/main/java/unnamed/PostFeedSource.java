package unnamed;

import com.cyvovel.model.entity.post.NetworkPostWithData;

/**
 * Post source for one group. The public-only flag is used only by the filtered fetch.
 */
public class PostFeedSource implements PostSource {
    private String groupId;
    private boolean publicOnly;

    public PostFeedSource(String groupId, boolean publicOnly) {
        this.groupId = groupId;
        this.publicOnly = publicOnly;
    }

    @Override
    public ApiResponse<NetworkPostWithData> fetchPosts(String maxTimeCreated) {
        return PostApi.getPosts(maxTimeCreated, groupId);
    }

    @Override
    public ApiResponse<NetworkPostWithData> fetchPostsFiltered(String maxTimeCreated) {
        // Picks the public-only endpoint when the flag is set. Both calls page by the same max
        // creation time.
        if (publicOnly) {
            return PostApi.getFilteredPublicPosts(maxTimeCreated, groupId);
        } else {
            return PostApi.getFilteredPosts(maxTimeCreated, groupId);
        }
    }
}
