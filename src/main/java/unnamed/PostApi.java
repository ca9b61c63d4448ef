/*
 * Static helpers that map delete and edit operations on posts, comments and chat messages onto
 * REST endpoints. Each method formats a URL from a HostConfig base and the given ids, then passes
 * it to ApiClient.delete or ApiClient.put with the class to read the response as. Group endpoints
 * use the v3 base, and every other endpoint uses v2. A group id equal to contacts routes to the
 * home endpoints instead of a group endpoint.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.NetworkChatMessage;
import com.cyvovel.model.entity.PostingUpdatedData;
import com.cyvovel.model.entity.answer.NetworkComment;
import com.cyvovel.util.helpers.text.TextHelper;

public class PostApi {
    public static ApiResponse deletePrivatePost(String postId, String conversationId) {
        // The conversation id comes before the post id in the path, although postId is the first
        // argument. For example, postId p1 and conversationId c9 give
        // base/privateposts/c9/post/p1.
        String url = String.format("%s/privateposts/%s/post/%s", HostConfig.getApiV2Url(), conversationId, postId);
        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse deleteEventPost(String postId, String eventId, boolean isPending) {
        String url;

        // isPending changes only the path, inserting /pending before /post.
        if (isPending) {
            url = String.format("%s/event/%s/pending/post/%s", HostConfig.getApiV2Url(), eventId, postId);
        } else {
            url = String.format("%s/event/%s/post/%s", HostConfig.getApiV2Url(), eventId, postId);
        }

        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse deleteGroupPost(String postId, String groupId, boolean isPending) {
        String url;

        // The contacts check runs first, so for that id isPending is ignored and the v2 home
        // endpoint is used. TextUtils.equals treats a null groupId as not matching.
        if (TextUtils.equals(groupId, "contacts")) {
            url = String.format("%s/home/post/%s", HostConfig.getApiV2Url(), postId);
        } else if (isPending) {
            url = String.format("%s/group/%s/pending/post/%s", HostConfig.getApiV3Url(), groupId, postId);
        } else {
            url = String.format("%s/group/%s/post/%s", HostConfig.getApiV3Url(), groupId, postId);
        }

        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse deletePagePost(String postId, String pageId) {
        String url = String.format("%s/pages/page/%s/post/%s", HostConfig.getApiV2Url(), pageId, postId);
        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse<String> deleteComment(String commentId) {
        // Builds the same request as deleteCommentRequest.
        return deleteCommentRequest(commentId);
    }

    public static ApiResponse<String> deleteCommentRequest(String commentId) {
        String url = String.format("%s/comments/%s", HostConfig.getApiV2Url(), commentId);
        // The response body is read as a plain String.
        return ApiClient.delete(url, String.class);
    }

    public static ApiResponse<NetworkChatMessage> editChatMessage(String text, String threadId, String messageId) {
        String url = String.format("%s/chat/thread/%s/message/%s", HostConfig.getApiV2Url(), threadId, messageId);
        // The body is built by string formatting, so the text first goes through
        // TextHelper.escapeQuotes and is then placed inside the quoted text value.
        String body = String.format("{\"text\":\"%s\"}", TextHelper.escapeQuotes(text));
        return ApiClient.put(url, body, NetworkChatMessage.class);
    }

    public static ApiResponse<NetworkComment> editComment(String text, String commentId) {
        String url = String.format("%s/comments/%s", HostConfig.getApiV2Url(), commentId);
        String body = String.format("{\"text\":\"%s\"}", TextHelper.escapeQuotes(text));
        return ApiClient.put(url, body, NetworkComment.class);
    }

    public static ApiResponse deletePendingEventPost(String postId, String eventId) {
        String url = String.format("%s/event/%s/pending/post/%s", HostConfig.getApiV2Url(), eventId, postId);
        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse deletePendingGroupPost(String postId, String groupId) {
        // Same URL as the pending branch of deleteGroupPost, but there is no contacts check.
        String url = String.format("%s/group/%s/pending/post/%s", HostConfig.getApiV3Url(), groupId, postId);
        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse<PostingUpdatedData> editPost(String text, String postId, String groupId, String eventId, String pageId, String conversationId, boolean isPending) {
        String url;

        // Ids are tried in a fixed order: page, then event, then conversation, then group, with
        // home last. The first id that is neither null nor empty wins. For example, with both
        // pageId and eventId set, the page URL is used. The home URL is reached only when the
        // first three ids are empty and groupId equals contacts.
        if (!TextUtils.isEmpty(pageId))
            url = String.format("%s/pages/page/%s/post/%s/edit", HostConfig.getApiV2Url(), pageId, postId);
        else if (!TextUtils.isEmpty(eventId)) {
            url = isPending
                    ? String.format("%s/event/%s/pending/post/%s/edit", HostConfig.getApiV2Url(), eventId, postId)
                    : String.format("%s/event/%s/post/%s/edit", HostConfig.getApiV2Url(), eventId, postId);
        } else if (!TextUtils.isEmpty(conversationId))
            url = String.format("%s/privateposts/%s/post/%s/edit", HostConfig.getApiV2Url(), conversationId, postId);
        else if (!TextUtils.equals(groupId, "contacts")) {
            url = isPending
                    ? String.format("%s/group/%s/pending/post/%s/edit", HostConfig.getApiV3Url(), groupId, postId)
                    : String.format("%s/group/%s/post/%s/edit", HostConfig.getApiV3Url(), groupId, postId);
        } else
            url = String.format("%s/home/post/%s/edit", HostConfig.getApiV2Url(), postId);

        // The text becomes the "text" property of the JsonObject.
        JsonObject object = new JsonObject();
        // Unlike editComment, the text is placed in a Gson JsonObject rather than formatted into a
        // string, and JsonBodies produces the body from it.
        object.addProperty("text", text);
        String body = JsonBodies.toJsonString(object);

        return ApiClient.put(url, body, PostingUpdatedData.class);
    }
}
