package unnamed;

import com.cyvovel.application.HostConfig;

/**
 * Approve or reject a pending post of a group (v3 base) or an event (v2 base). Rejecting deletes
 * the pending post; approving posts to its approve path.
 */
public class PostModerationApi {

    public static ApiResponse approvePost(String postId, String groupId) {
        return ApiClient.post(String.format("%s/group/%s/pending/post/%s/approve", HostConfig.getApiV3Url(), groupId, postId), ApiResponse.class);
    }

    public static ApiResponse rejectPost(String postId, String groupId) {
        return ApiClient.delete(String.format("%s/group/%s/pending/post/%s", HostConfig.getApiV3Url(), groupId, postId), ApiResponse.class);
    }

    public static ApiResponse approve(String postId, String eventId) {
        return ApiClient.post(String.format("%s/event/%s/pending/post/%s/approve", HostConfig.getApiV2Url(), eventId, postId), ApiResponse.class);
    }

    public static ApiResponse reject(String postId, String eventId) {
        return ApiClient.delete(String.format("%s/event/%s/pending/post/%s", HostConfig.getApiV2Url(), eventId, postId), ApiResponse.class);
    }
}
