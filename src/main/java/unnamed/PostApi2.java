/*
 * Builds REST paths for actions on a post and sends them through ApiClient, returning its typed
 * response. The route depends on where the post lives, checked in a fixed order: a page id, then
 * an event, then the groupId values "contacts" (the home path) and "privacymail" (keyed by chat
 * thread), and otherwise the group itself. Group routes use the v3 base URL, and every other route
 * uses v2.
 */
package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.EmojiData;
import com.cyvovel.model.entity.Receivers;
import com.cyvovel.sqlite.model.Post;

public class PostApi2 {
  public static ApiResponse<EmojiData> postEmojis(Post post, String emojis) {
    String requestPath;
    // A post with no page id that is not in an event must have a non-null groupId, or the equals
    // checks throw.
    if (post.pageId() != null) {
      requestPath =
        String.format(
          "%s/pages/page/%s/post/%s/emojis",
          HostConfig.getApiV2Url(),
          post.pageId(),
          post.id());
    } else if (post.inEvent()) {
      requestPath =
        String.format(
          "%s/event/%s/post/%s/emojis",
          HostConfig.getApiV2Url(),
          post.eventId(),
          post.id());
    } else if (post.groupId().equals("contacts")) {
      requestPath = String.format("%s/home/post/%s/emojis", HostConfig.getApiV2Url(), post.id());
    } else if (post.groupId().equals("privacymail")) {
      requestPath = String.format("%s/privateposts/%s/post/%s/emojis", HostConfig.getApiV2Url(), post.chatThreadId(), post.id());
    } else {
      requestPath =
        String.format(
          "%s/group/%s/post/%s/emojis",
          HostConfig.getApiV3Url(),
          post.groupId(),
          post.id());
    }
    // The emojis are sent as a single form field, in whatever format the caller supplies.
    okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
    builder.add("emojis", emojis);
    return ApiClient.postBody(requestPath, builder.build(), EmojiData.class);
  }

  /**
   * Uses the same routing as postEmojis, but the emojis go into the query string of a DELETE
   * instead of a form body.
   */
  public static ApiResponse<EmojiData> deletePostEmojis(Post post, String emojis) {
    String requestPath;
    if (post.pageId() != null) {
      requestPath =
        String.format(
          "%s/pages/page/%s/post/%s/emojis?emojis=%s",
          HostConfig.getApiV2Url(),
          post.pageId(),
          post.id(),
          emojis);
    } else if (post.inEvent()) {
      requestPath =
        String.format(
          "%s/event/%s/post/%s/emojis?emojis=%s",
          HostConfig.getApiV2Url(),
          post.eventId(),
          post.id(),
          emojis);
    } else if (post.groupId().equals("contacts")) {
      requestPath =
        String.format(
          "%s/home/post/%s/emojis?emojis=%s",
          HostConfig.getApiV2Url(),
          post.id(),
          emojis);
    } else if (post.groupId().equals("privacymail")) {
      requestPath = String.format("%s/privateposts/%s/post/%s/emojis?emojis=%s", HostConfig.getApiV2Url(), post.chatThreadId(), post.id(), emojis);
    } else {
      requestPath =
        String.format(
          "%s/group/%s/post/%s/emojis?emojis=%s",
          HostConfig.getApiV3Url(),
          post.groupId(),
          post.id(),
          emojis);
    }
    return ApiClient.delete(requestPath, EmojiData.class);
  }

  /**
   * Sends a DELETE to the feature path, while featurePost POSTs to the same path. There is
   * no "privacymail" branch, so those posts take the group route.
   */
  public static ApiResponse unfeaturePost(Post post) {
    String requestPath;

    if (post.pageId() != null) {
      requestPath = String.format("%s/pages/page/%s/post/%s/feature", HostConfig.getApiV2Url(), post.pageId(), post.id());
    } else if (post.inEvent()) {
      requestPath = String.format("%s/event/%s/post/%s/feature", HostConfig.getApiV2Url(), post.eventId(), post.id());
    } else if (post.groupId().equals("contacts")) {
      requestPath = String.format("%s/home/post/%s/feature", HostConfig.getApiV2Url(), post.id());
    } else {
      requestPath = String.format("%s/group/%s/post/%s/feature", HostConfig.getApiV3Url(), post.groupId(), post.id());
    }

    // Object.class leaves the response body untyped.
    return ApiClient.delete(requestPath, Object.class);
  }

  public static ApiResponse featurePost(Post post) {
    String requestPath;

    if (post.pageId() != null) {
      requestPath = String.format("%s/pages/page/%s/post/%s/feature", HostConfig.getApiV2Url(), post.pageId(), post.id());
    } else if (post.inEvent()) {
      requestPath = String.format("%s/event/%s/post/%s/feature", HostConfig.getApiV2Url(), post.eventId(), post.id());
    } else if (post.groupId().equals("contacts")) {
      requestPath = String.format("%s/home/post/%s/feature", HostConfig.getApiV2Url(), post.id());
    } else {
      requestPath = String.format("%s/group/%s/post/%s/feature", HostConfig.getApiV3Url(), post.groupId(), post.id());
    }

    return ApiClient.post(requestPath, Object.class);
  }

  /**
   * Reads the participants of a chat thread; threadId goes into the path as given.
   */
  public static ApiResponse<Receivers> getChatParticipants(String threadId) {
    String requestPath = String.format("%s/chat/thread/%s/participants", HostConfig.getApiV2Url(), threadId);
    return ApiClient.get(requestPath, Receivers.class);
  }

  public static ApiResponse setPostFollowed(String postId, boolean value) {
    String requestPath = String.format("%s/post/%s/follow", HostConfig.getApiV2Url(), postId);
    // Following is a PUT with no body, and unfollowing is a DELETE on the same path.
    return value ? ApiClient.putEmpty(requestPath, ApiResponse.class) : ApiClient.delete(requestPath, ApiResponse.class);
  }
}
