/*
 * Builds the HTTP calls for post comments and replies: listing comments in pages, fetching one
 * comment or reply, creating them, and adding or removing emoji reactions and follows. Each method
 * formats a URL from HostConfig plus ids and passes it to ApiClient, which returns a typed
 * ApiResponse. The three load methods and createComment choose the endpoint family through the
 * same ordered checks on pageId, eventId and groupId, then call one per-family helper. Comment
 * lists page by a comment-id cursor (afterId or beforeId) with a page size of 10 set by the load
 * methods. Replies page by offset.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.EmojiData;
import com.cyvovel.model.entity.answer.Comments;
import com.cyvovel.model.entity.answer.NetworkComment;
import com.cyvovel.model.entity.answer.NetworkReply;
import com.cyvovel.model.entity.answer.Replies;

import java.util.List;

public class CommentApi {

    /**
     * Cursor page after afterId in the private-post family; String.format writes a null afterId
     * into the query as the literal text null.
     */
    public static ApiResponse<Comments> getPrivatePostCommentsAfter(String postId, String privateId, String token, String afterId, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/privateposts/%s/post/%s/comments?afterId=%s&maxResults=%s", HostConfig.getApiUrl(), privateId, postId, afterId, maxResults), token, Comments.class);
    }

    /**
     * Reactions are sent as a form-encoded POST with the single field emojis; unlike the list
     * calls, no tag or token is passed.
     */
    public static ApiResponse<EmojiData> addEmojiReaction(String commentId, String emojis) {
        String url = String.format("%s/comments/%s/emojis", HostConfig.getApiUrl(), commentId);
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        builder.add("emojis", emojis);
        return ApiClient.postBody(url, builder.build(), EmojiData.class);
    }

    /**
     * Same private-post list as getPrivatePostCommentsAfter but paging from beforeId; maxComments
     * is sent as the maxResults query value.
     */
    public static ApiResponse<Comments> getPrivatePostCommentsBeforeId(String postId, String privateId, String token, String beforeId, int maxComments) {
        return ApiClient.getWithTag(String.format("%s/privateposts/%s/post/%s/comments?beforeId=%s&maxResults=%s", HostConfig.getApiUrl(), privateId, postId, beforeId, maxComments), token, Comments.class);
    }

    /**
     * Loads the page after the cursor paging. The checks run in a fixed order: a non-empty pageId
     * wins over everything, then a non-empty eventId, then the groupId values privacymail (private
     * posts, keyed by privateId) and contacts (home feed); any other groupId is treated as a group
     * id. groupId is read only when pageId and eventId are both empty, and it must then be
     * non-null or equals throws. Example: pageId null, eventId "", groupId "contacts" reaches the
     * home endpoint with afterId=paging&maxResults=10.
     */
    public static ApiResponse<Comments> loadPostCommentsWithPaging(String postId, String eventId, String groupId, String privateId, String pageId, String token, String paging) {
        ApiResponse<Comments> response;
        if (!TextUtils.isEmpty(pageId)) {
            response = getPageCommentsAfter(postId, pageId, token, paging, 10);
        } else if (!TextUtils.isEmpty(eventId)) {
            response = getEventCommentsAfter(postId, eventId, token, paging, 10);
        } else if (groupId.equals("privacymail")) {
            response = getPrivatePostCommentsAfter(postId, privateId, token, paging, 10);
        } else if (groupId.equals("contacts")) {
            response = getHomeCommentsAfter(postId, token, paging, 10);
        } else {
            response = getGroupCommentsAfter(postId, groupId, token, paging, 10);
        }
        return response;
    }

    /**
     * Same routing as loadPostCommentsWithPaging, but every branch uses the beforeId variant, so
     * paging moves from the cursor the other way.
     */
    public static ApiResponse<Comments> loadPostComments(String postId, String eventId, String groupId, String privateId, String pageId, String token, String paging) {
        ApiResponse<Comments> response;
        if (!TextUtils.isEmpty(pageId)) {
            response = getPageCommentsBefore(postId, pageId, token, paging, 10);
        } else if (!TextUtils.isEmpty(eventId)) {
            response = getEventCommentsBefore(postId, eventId, token, paging, 10);
        } else if (groupId.equals("privacymail")) {
            response = getPrivatePostCommentsBeforeId(postId, privateId, token, paging, 10);
        } else if (groupId.equals("contacts")) {
            response = getHomeCommentsBefore(postId, token, paging, 10);
        } else {
            response = getGroupCommentsBefore(postId, groupId, token, paging, 10);
        }
        return response;
    }

    /**
     * First page with no cursor, using the same routing and a size of 10.
     */
    public static ApiResponse<Comments> loadPostCommentsPage(String postId, String eventId, String groupId, String privateId, String pageId, String token) {
        ApiResponse<Comments> response;
        if (!TextUtils.isEmpty(pageId)) {
            response = getPageCommentsLimit(postId, pageId, token, 10);
        } else if (!TextUtils.isEmpty(eventId)) {
            response = getEventComments(postId, eventId, token, 10);
        } else if (groupId.equals("privacymail")) {
            response = getPrivatePostCommentsLimit(postId, privateId, token, 10);
        } else if (groupId.equals("contacts")) {
            response = getHomeComments(postId, token, 10);
        } else {
            response = getGroupComments(postId, groupId, token, 10);
        }
        return response;
    }

    /**
     * Page-family endpoints live under pages/page/{pageId} and name the page size limit in the
     * query, where the other families use maxResults.
     */
    public static ApiResponse<Comments> getPageCommentsLimit(String postId, String pageId, String token, int limit) {
        return ApiClient.getWithTag(String.format("%s/pages/page/%s/post/%s/comments?limit=%s", HostConfig.getApiUrl(), pageId, postId, limit), token, Comments.class);
    }

    public static ApiResponse<Comments> getPageCommentsAfter(String postId, String pageId, String token, String after, int limit) {
        return ApiClient.getWithTag(String.format("%s/pages/page/%s/post/%s/comments?afterId=%s&limit=%s", HostConfig.getApiUrl(), pageId, postId, after, limit), token, Comments.class);
    }

    public static ApiResponse<Comments> getPageCommentsBefore(String postId, String pageId, String token, String beforeId, int limit) {
        return ApiClient.getWithTag(String.format("%s/pages/page/%s/post/%s/comments?beforeId=%s&limit=%s", HostConfig.getApiUrl(), pageId, postId, beforeId, limit), token, Comments.class);
    }

    /**
     * Event comments live under event/{eventId} on the main API host.
     */
    public static ApiResponse<Comments> getEventCommentsAfter(String postId, String eventId, String token, String after, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/event/%s/post/%s/comments?afterId=%s&maxResults=%s", HostConfig.getApiUrl(), eventId, postId, after, maxResults), token, Comments.class);
    }

    public static ApiResponse<Comments> getEventCommentsBefore(String postId, String eventId, String token, String beforeId, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/event/%s/post/%s/comments?beforeId=%s&maxResults=%s", HostConfig.getApiUrl(), eventId, postId, beforeId, maxResults), token, Comments.class);
    }

    public static ApiResponse<Comments> getEventComments(String postId, String eventId, String password, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/event/%s/post/%s/comments?maxResults=%s", HostConfig.getApiUrl(), eventId, postId, maxResults), password, Comments.class);
    }

    /**
     * Group comments go to the host from HostConfig.getGroupsApiUrl, not the getApiUrl host used
     * by the page, event, home and private families.
     */
    public static ApiResponse<Comments> getGroupCommentsAfter(String postId, String groupId, String token, String after, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/group/%s/post/%s/comments?afterId=%s&maxResults=%s", HostConfig.getGroupsApiUrl(), groupId, postId, after, maxResults), token, Comments.class);
    }

    public static ApiResponse<Comments> getGroupCommentsBefore(String postId, String groupId, String token, String beforeId, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/group/%s/post/%s/comments?beforeId=%s&maxResults=%s", HostConfig.getGroupsApiUrl(), groupId, postId, beforeId, maxResults), token, Comments.class);
    }

    public static ApiResponse<Comments> getGroupComments(String postId, String groupId, String password, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/group/%s/post/%s/comments?maxResults=%s", HostConfig.getGroupsApiUrl(), groupId, postId, maxResults), password, Comments.class);
    }

    /**
     * The home family has no container id; the post id alone locates the comments.
     */
    public static ApiResponse<Comments> getHomeComments(String postId, String password, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/home/post/%s/comments?maxResults=%s", HostConfig.getApiUrl(), postId, maxResults), password, Comments.class);
    }

    public static ApiResponse<Comments> getHomeCommentsAfter(String postId, String token, String afterId, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/home/post/%s/comments?afterId=%s&maxResults=%s", HostConfig.getApiUrl(), postId, afterId, maxResults), token, Comments.class);
    }

    public static ApiResponse<Comments> getHomeCommentsBefore(String postId, String token, String beforeId, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/home/post/%s/comments?beforeId=%s&maxResults=%s", HostConfig.getApiUrl(), postId, beforeId, maxResults), token, Comments.class);
    }

    public static ApiResponse<Comments> getPrivatePostCommentsLimit(String postId, String privateId, String password, int maxComments) {
        return ApiClient.getWithTag(String.format("%s/privateposts/%s/post/%s/comments?maxResults=%s", HostConfig.getApiUrl(), privateId, postId, maxComments), password, Comments.class);
    }

    /**
     * getReply uses the same comments/{id} path, but it passes no tag and parses the body as
     * NetworkReply.
     */
    public static ApiResponse<NetworkComment> getComment(String commentId, String password) {
        return ApiClient.getWithTag(String.format("%s/comments/%s", HostConfig.getApiUrl(), commentId), password, NetworkComment.class);
    }

    /**
     * Replies page by offset rather than by a comment-id cursor, with maxResults fixed at 10.
     */
    public static ApiResponse<Replies> getCommentReplies(String commentId, String password, int offset) {
        return ApiClient.getWithTag(String.format("%s/comments/%s/replies?offset=%s&maxResults=%s", HostConfig.getApiUrl(), commentId, offset, 10), password, Replies.class);
    }

    /**
     * Removal uses DELETE, and the emojis value goes in the query string instead of a form body as
     * in addEmojiReaction.
     */
    public static ApiResponse<EmojiData> deleteCommentEmojis(String commentId, String emojis) {
        return ApiClient.delete(String.format("%s/comments/%s/emojis?emojis=%s", HostConfig.getApiUrl(), commentId, emojis), EmojiData.class);
    }

    /**
     * One URL serves both directions: an empty PUT follows and a DELETE on the same URL unfollows.
     * The result is typed as the raw ApiResponse.
     */
    public static ApiResponse setCommentFollowed(String commentId, boolean isFollowed) {
        String url = String.format("%s/comments/%s/follow", HostConfig.getApiUrl(), commentId);
        if (isFollowed) {
            return ApiClient.putEmpty(url, ApiResponse.class);
        }
        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse<NetworkReply> getReply(String replyId) {
        return ApiClient.get(String.format("%s/comments/%s", HostConfig.getApiUrl(), replyId), NetworkReply.class);
    }

    /**
     * Posts a new comment as JSON. The target is chosen by the same ordered checks as the load
     * methods (pageId, then eventId, then the privacymail and contacts values of groupId, else a
     * group id), but without a query string. groupId must therefore be non-null when pageId and
     * eventId are empty. The body comes from buildCommentBody, which createReply also uses.
     */
    public static ApiResponse<NetworkComment> createComment(String groupId,
                                                            String pageId,
                                                            String eventId,
                                                            String privateId,
                                                            String postId,
                                                            boolean postedByPage,
                                                            String text,
                                                            String photoId,
                                                            String audioId,
                                                            String password,
                                                            List<String> features) {
        String url;
        if (!TextUtils.isEmpty(pageId)) {
            url = String.format("%s/pages/page/%s/post/%s/comments", HostConfig.getApiUrl(), pageId, postId);
        } else if (!TextUtils.isEmpty(eventId)) {
            url = String.format("%s/event/%s/post/%s/comments", HostConfig.getApiUrl(), eventId, postId);
        } else if (groupId.equals("privacymail")) {
            url = String.format("%s/privateposts/%s/post/%s/comments", HostConfig.getApiUrl(), privateId, postId);
        } else if (groupId.equals("contacts")) {
            url = String.format("%s/home/post/%s/comments", HostConfig.getApiUrl(), postId);
        } else {
            url = String.format("%s/group/%s/post/%s/comments", HostConfig.getGroupsApiUrl(), groupId, postId);
        }
        return ApiClient.postJson(url, buildCommentBody(text, photoId, audioId, postedByPage, features), password, NetworkComment.class);
    }

    /**
     * Replies post the same body shape as comments to comments/{commentId}/reply and parse the
     * result as NetworkReply.
     */
    public static ApiResponse<NetworkReply> createReply(String commentId, String text, String photoId, String audioId, String password, boolean postedByPage, List<String> features) {
        return ApiClient.postJson(String.format("%s/comments/%s/reply", HostConfig.getApiUrl(), commentId), buildCommentBody(text, photoId, audioId, postedByPage, features), password, NetworkReply.class);
    }

    /**
     * text is always set. A non-empty photoId takes priority over audioId, and either one fills
     * fileId with the matching commentType; otherwise commentType is text. postedByPage is written
     * only when true, and features only when the list is non-null and non-empty. Example: text
     * "hi", photoId "", audioId "a7", postedByPage false, features ["f"] gives
     * {"text":"hi","commentType":"audio","fileId":"a7","features":["f"]}, in Gson's insertion
     * order.
     */
    public static String buildCommentBody(String text, String photoId, String audioId, boolean postedByPage, List<String> features) {
        JsonObject jo = new JsonObject();
        jo.addProperty("text", text);
        if (!TextUtils.isEmpty(photoId)) {
            jo.addProperty("commentType", "photo");
            jo.addProperty("fileId", photoId);
        } else if (!TextUtils.isEmpty(audioId)) {
            jo.addProperty("commentType", "audio");
            jo.addProperty("fileId", audioId);
        } else {
            jo.addProperty("commentType", "text");
        }
        if (postedByPage) {
            jo.addProperty("postedByPage", true);
        }
        if (features != null && !features.isEmpty()) {
            JsonArray ja = new JsonArray();
            for (String feature: features) {
                ja.add(feature);
            }
            jo.add("features", ja);
        }
        return jo.toString();
    }

}
