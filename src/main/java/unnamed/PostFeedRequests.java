/*
 * Builds URLs for posts, feeds, comment contexts and a few other endpoints, hands them to
 * ApiClient and returns its ApiResponse typed to the expected body. Paths under /group and /groups
 * use HostConfig.getApiV3Url; all others, dismissWrapper included, use the V2 base. Feed methods
 * request PAGINATION_SIZE posts, except wrapper feeds, which take a caller limit. resolvePost
 * picks a single-post method by which id is present. Ids enter the URL through %s as given, so a
 * null id becomes the text null, while hashtag queries and linkInfo's url are escaped with
 * Uri.encode.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.AuthorizeProcessingResponse;
import com.cyvovel.model.entity.ScrappingResponse;
import com.cyvovel.model.entity.post.NetworkPostWithData;
import com.cyvovel.model.entity.post.NetworkPosts;

public class PostFeedRequests {
    /**
     * Page size sent as limit or maxResults by the postsfeed and pending-feed methods; wrapper
     * feeds use their own limit argument instead.
     */
    private static final int PAGINATION_SIZE = 30;

    /**
     * limit is the caller's value, unlike the fixed PAGINATION_SIZE of the postsfeed calls;
     * groupWrapperFeedFiltered adds a b filter to the same path.
     */
    public static ApiResponse<NetworkPosts> groupWrapperFeed(String groupId, int limit) {
        return ApiClient.get(String.format("%s/group/%s/wrapperfeed?limit=%s", HostConfig.getApiV3Url(), groupId, limit), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> pageWrapperFeed(String pageId, int limit) {
        return ApiClient.get(String.format("%s/pages/page/%s/wrapperfeed?limit=%s", HostConfig.getApiV2Url(), pageId, limit), NetworkPosts.class);
    }

    /**
     * Although eventFeed names its page size maxResults, this pending feed sends limit.
     */
    public static ApiResponse<NetworkPosts> eventPendingPosts(String eventId) {
        return ApiClient.get(String.format("%s/event/%s/pending/postsfeed?limit=%s", HostConfig.getApiV2Url(), eventId, PAGINATION_SIZE), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> groupPendingPosts(String groupId) {
        return ApiClient.get(String.format("%s/group/%s/pending/postsfeed?limit=%s", HostConfig.getApiV3Url(), groupId, PAGINATION_SIZE), NetworkPosts.class);
    }

    /**
     * Uses the plural /groups path with no group id, unlike groupHashtagFeed; Uri.encode keeps the
     * query one value, so #cats is sent as %23cats.
     */
    public static ApiResponse<NetworkPosts> groupsHashtagFeed(String query) {
        return ApiClient.get(String.format("%s/groups/postsfeed?limit=%s&hashtag=%s", HostConfig.getApiV3Url(), PAGINATION_SIZE, Uri.encode(query)), NetworkPosts.class);
    }

    /**
     * Here hashtag precedes limit, and the format arguments must follow that placeholder order or
     * 30 would land in hashtag.
     */
    public static ApiResponse<NetworkPosts> pagesHashtagFeed(String query) {
        return ApiClient.get(String.format("%s/pages/postsfeed?hashtag=%s&limit=%s", HostConfig.getApiV2Url(), Uri.encode(query), PAGINATION_SIZE), NetworkPosts.class);
    }

    /**
     * Pending posts come from a /pending/ path; eventPendingPost mirrors this for events on the V2
     * base.
     */
    public static ApiResponse<NetworkPostWithData> groupPendingPost(String postId, String groupId) {
        return ApiClient.get(String.format("%s/group/%s/pending/post/%s", HostConfig.getApiV3Url(), groupId, postId), NetworkPostWithData.class);
    }

    public static ApiResponse<NetworkPostWithData> groupPost(String postId, String groupId) {
        return ApiClient.get(String.format("%s/group/%s/post/%s", HostConfig.getApiV3Url(), groupId, postId), NetworkPostWithData.class);
    }

    /**
     * Same /home/postsfeed path as homeFeed plus a hashtag; with no tag argument it goes through
     * plain get.
     */
    public static ApiResponse<NetworkPosts> homeHashtagFeed(String query) {
        return ApiClient.get(String.format("%s/home/postsfeed?maxResults=%s&hashtag=%s", HostConfig.getApiV2Url(), PAGINATION_SIZE, Uri.encode(query)), NetworkPosts.class);
    }

    /**
     * Home, private and event feeds name the page size maxResults, while group, page and user
     * feeds name it limit. The before value is only the request's tag, not appended to the URL.
     */
    public static ApiResponse<NetworkPosts> homeFeed(String before) {
        return ApiClient.getWithTag(String.format("%s/home/postsfeed?maxResults=%s", HostConfig.getApiV2Url(), PAGINATION_SIZE), before, NetworkPosts.class);
    }

    /**
     * Takes no before argument, so each call builds the identical URL for a given pageId.
     */
    public static ApiResponse<NetworkPosts> pageFeed(String pageId) {
        return ApiClient.get(String.format("%s/pages/page/%s/postsfeed?limit=%s", HostConfig.getApiV2Url(), pageId, PAGINATION_SIZE), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> userHashtagFeed(String userId, String query) {
        return ApiClient.get(String.format("%s/home/user/%s/postsfeed?hashtag=%s&limit=%s", HostConfig.getApiV2Url(), userId, Uri.encode(query), PAGINATION_SIZE), NetworkPosts.class);
    }

    /**
     * userId sits under /home/user, and the page size is named limit here.
     */
    public static ApiResponse<NetworkPosts> userFeed(String userId, String before) {
        return ApiClient.getWithTag(String.format("%s/home/user/%s/postsfeed?limit=%s", HostConfig.getApiV2Url(), userId, PAGINATION_SIZE), before, NetworkPosts.class);
    }

    /**
     * Comment-context methods take commentId first and the container id second, except
     * privateCommentContext, which takes privId first.
     */
    public static ApiResponse<NetworkPostWithData> pageCommentContext(String commentId, String pageId) {
        return ApiClient.get(String.format("%s/pages/page/%s/comment/%s/context", HostConfig.getApiV2Url(), pageId, commentId), NetworkPostWithData.class);
    }

    public static ApiResponse<NetworkPostWithData> pagePost(String postId, String pageId) {
        return ApiClient.get(String.format("%s/pages/page/%s/post/%s", HostConfig.getApiV2Url(), pageId, postId), NetworkPostWithData.class);
    }

    /**
     * privId comes first here and in privatePost and privateCommentContext, reversing the
     * postId-then-container order of the other single-post methods; resolvePost follows it.
     */
    public static ApiResponse<NetworkPosts> privatePostsFeed(String privId, String before) {
        return ApiClient.getWithTag(String.format("%s/privateposts/%s/postsfeed?maxResults=%s", HostConfig.getApiV2Url(), privId, PAGINATION_SIZE), before, NetworkPosts.class);
    }

    public static ApiResponse<NetworkPostWithData> privateCommentContext(String privId, String commentId) {
        return ApiClient.get(String.format("%s/privateposts/%s/comment/%s/context", HostConfig.getApiV2Url(), privId, commentId), NetworkPostWithData.class);
    }

    public static ApiResponse<NetworkPostWithData> privatePost(String privId, String postId) {
        return ApiClient.get(String.format("%s/privateposts/%s/post/%s", HostConfig.getApiV2Url(), privId, postId), NetworkPostWithData.class);
    }

    /**
     * url is escaped so its own ? and = stay inside the url parameter, for example a?b=1 becomes
     * a%3Fb%3D1; requestJson is passed as the tag.
     */
    public static ApiResponse<ScrappingResponse> linkInfo(String url, String requestJson) {
        return ApiClient.getWithTag(String.format("%s/link/info?url=%s", HostConfig.getApiV2Url(), Uri.encode(url)), requestJson, ScrappingResponse.class);
    }

    /**
     * filterId is sent unescaped as the b parameter, ahead of limit.
     */
    public static ApiResponse<NetworkPosts> groupWrapperFeedFiltered(String groupId, String filterId, int limit) {
        return ApiClient.get(String.format("%s/group/%s/wrapperfeed?b=%s&limit=%s", HostConfig.getApiV3Url(), groupId, filterId, limit), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> pageWrapperFeedFiltered(String pageId, String filterId, int limit) {
        return ApiClient.get(String.format("%s/pages/page/%s/wrapperfeed?b=%s&limit=%s", HostConfig.getApiV2Url(), pageId, filterId, limit), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPostWithData> eventPost(String postId, String eventId) {
        return ApiClient.get(String.format("%s/event/%s/post/%s", HostConfig.getApiV2Url(), eventId, postId), NetworkPostWithData.class);
    }

    /**
     * Same path as eventHashtagFeed without the hashtag parameter.
     */
    public static ApiResponse<NetworkPosts> eventFeed(String eventId, String before) {
        return ApiClient.getWithTag(String.format("%s/event/%s/postsfeed?maxResults=%s", HostConfig.getApiV2Url(), eventId, PAGINATION_SIZE), before, NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> eventHashtagFeed(String eventId, String query) {
        return ApiClient.get(String.format("%s/event/%s/postsfeed?maxResults=%s&hashtag=%s", HostConfig.getApiV2Url(), eventId, PAGINATION_SIZE, Uri.encode(query)), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPostWithData> groupCommentContext(String commentId, String groupId) {
        return ApiClient.get(String.format("%s/group/%s/comment/%s/context", HostConfig.getApiV3Url(), groupId, commentId), NetworkPostWithData.class);
    }

    public static ApiResponse<NetworkPostWithData> homeCommentContext(String commentId) {
        return ApiClient.get(String.format("%s/home/comment/%s/context", HostConfig.getApiV2Url(), commentId), NetworkPostWithData.class);
    }

    public static ApiResponse<NetworkPostWithData> homePost(String postId) {
        return ApiClient.get(String.format("%s/home/post/%s", HostConfig.getApiV2Url(), postId), NetworkPostWithData.class);
    }

    /**
     * Group feed on the V3 base with the page size named limit; groupMemberFeed narrows the same
     * path to one memberId.
     */
    public static ApiResponse<NetworkPosts> groupFeed(String groupId, String before) {
        return ApiClient.getWithTag(String.format("%s/group/%s/postsfeed?limit=%s", HostConfig.getApiV3Url(), groupId, PAGINATION_SIZE), before, NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> groupHashtagFeed(String groupId, String query) {
        return ApiClient.get(String.format("%s/group/%s/postsfeed?limit=%s&hashtag=%s", HostConfig.getApiV3Url(), groupId, PAGINATION_SIZE, Uri.encode(query)), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> pageHashtagFeed(String pageId, String query) {
        return ApiClient.get(String.format("%s/pages/page/%s/postsfeed?hashtag=%s&limit=%s", HostConfig.getApiV2Url(), pageId, Uri.encode(query), PAGINATION_SIZE), NetworkPosts.class);
    }

    public static ApiResponse<NetworkPosts> groupMemberFeed(String groupId, String memberId, String before) {
        return ApiClient.getWithTag(String.format("%s/group/%s/member/%s/postsfeed?limit=%s", HostConfig.getApiV3Url(), groupId, memberId, PAGINATION_SIZE), before, NetworkPosts.class);
    }

    public static ApiResponse<NetworkPostWithData> eventPendingPost(String postId, String eventId) {
        return ApiClient.get(String.format("%s/event/%s/pending/post/%s", HostConfig.getApiV2Url(), eventId, postId), NetworkPostWithData.class);
    }

    /**
     * The only POST here; groupId travels in the query string rather than the path, and the body
     * is parsed as plain ApiResponse.
     */
    public static ApiResponse dismissWrapper(String groupId) {
        return ApiClient.post(String.format("%s/myworld/wrappers/dismiss?groupId=%s", HostConfig.getApiV2Url(), groupId), ApiResponse.class);
    }

    public static ApiResponse<AuthorizeProcessingResponse> authorizeVideoUpload(String requestJson) {
        // requestJson goes to getWithTag as the tag, and the response is parsed as
        // AuthorizeProcessingResponse.
        return ApiClient.getWithTag(String.format("%s/video/upload/authorize-request", HostConfig.getApiV2Url()), requestJson, AuthorizeProcessingResponse.class);
    }

    /**
     * Checks pageId, then privId, then eventId, each only when non-empty (TextUtils.isEmpty treats
     * null and empty alike); groupId counts only after all three fail.
     */
    public static ApiResponse<NetworkPostWithData> resolvePost(String postId, String groupId, String eventId, String privId, String pageId) {
        if (!TextUtils.isEmpty(pageId)) {
            return pagePost(postId, pageId);
        } else if (!TextUtils.isEmpty(privId)) {
            return privatePost(privId, postId);
        } else if (!TextUtils.isEmpty(eventId)) {
            return eventPost(postId, eventId);
        } else if (TextUtils.equals(groupId, "contacts")) {
            return homePost(postId);
        }

        // Fallback for any other groupId; for example resolvePost(p, null, "", null, "") reaches
        // here and requests /group/null/post/p.
        return groupPost(postId, groupId);
    }

    /**
     * Last of the comment-context builders, mirroring eventPost's argument order with commentId in
     * place of postId.
     */
    public static ApiResponse<NetworkPostWithData> eventCommentContext(String commentId, String eventId) {
        return ApiClient.get(String.format("%s/event/%s/comment/%s/context", HostConfig.getApiV2Url(), eventId, commentId), NetworkPostWithData.class);
    }
}
