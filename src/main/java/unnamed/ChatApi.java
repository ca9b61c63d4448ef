/*
 * Builds REST URLs and bodies for chat features (threads, secret threads, group settings,
 * candidates, receipts, emojis and chat requests) and hands each request to ApiClient, which
 * performs the call and parses the reply into the given type. Every URL starts from
 * HostConfig.getApiV2Url(), and several also append this device's vendor id from ContactsConfig.
 * The methods hold no shared state and can be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.ChatCandidates;
import com.cyvovel.model.entity.ChatThreads;
import com.cyvovel.model.entity.EmojiData;
import com.cyvovel.model.entity.GroupChatSettings;
import com.cyvovel.model.entity.NetworkChatThread;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatApi {
  /**
   * Log tag passed to FileLogger2 when building a request body fails.
   */
  private static final String TAG = "FN";

  public static ApiResponse<NetworkChatThread> getThread(String pid) {
    // maxResults=1 limits the response to one result. pid is inserted as given, so it must already
    // be URL-safe.
    String url = String.format("%s/chat/thread/%s?maxResults=1",
        HostConfig.getApiV2Url(),
        pid);

    return ApiClient.get(url, NetworkChatThread.class);
  }

  public static ApiResponse<NetworkChatThread> getSecretThread(String pid) {
    // Same shape as getThread, but under the secretchat path and with this device's vendor id
    // appended.
    String url = String.format("%s/secretchat/thread/%s?maxResults=1&vendorDeviceId=%s",
        HostConfig.getApiV2Url(),
        pid, ContactsConfig.getVendorDeviceId());

    return ApiClient.get(url, NetworkChatThread.class);
  }

  /**
   * Starts a chat thread with the given users; a 400 with a body explains why it was refused.
   * The body is {"participants":[ids]} (the same shape as the other id-list bodies here).
   */
  public static ApiResponse<NetworkChatThread> createChatThread(List<String> participantIds) {
    JsonObject body = new JsonObject();
    // An empty list still sends {"participants":[]}, while a null list throws NullPointerException
    // in the loop.
    com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
    for (String id : participantIds) ids.add(id);
    body.add("participants", ids);
    return ApiClient.postWithBody(String.format("%s/chat/thread", HostConfig.getApiV2Url()), body.toString(), NetworkChatThread.class);
  }

  public static ApiResponse<ChatThreads> getThreadsForReceiver(String receiver) {
    // Takes a single receiver as given. getThreadsForReceivers is the variant for several ids.
    String url = String.format("%s/chat/threads?receivers=%s&maxResults=20&vendorDeviceId=%s",
        HostConfig.getApiV2Url(), receiver, ContactsConfig.getVendorDeviceId());

    return ApiClient.get(url, ChatThreads.class);
  }

  public static ApiResponse<ChatThreads> getThreadsForReceivers(List<String> userIds) {
    // Ids are joined with commas, so ["a","b"] gives receivers=a,b and an empty list gives an
    // empty receivers value.
    String joined = TextUtils.join(",", userIds);
    String url = String.format("%s/chat/threads?receivers=%s&maxResults=1",
        HostConfig.getApiV2Url(),
        joined);
    return ApiClient.get(url, ChatThreads.class);
  }

  public static ApiResponse<ChatThreads> getChatThreads(int offset) {
    // The page size is fixed at 30, and offset is passed through unchanged.
    String url = String.format(Locale.ENGLISH,
        "%s/chat/threads?maxResults=%s&offset=%s&vendorDeviceId=%s",
        HostConfig.getApiV2Url(),
        30, offset,
        ContactsConfig.getVendorDeviceId());

    return ApiClient.get(url, ChatThreads.class);
  }

  public static ApiResponse<GroupChatSettings> getGroupChatSettings(String location) {
    // The path is built by a nested format, so location "g1" yields the suffix
    // /chat/group/g1/settings.
    String url = String.format("%s%s",
        HostConfig.getApiV2Url(),
        String.format("/chat/group/%s/settings", location));

    return ApiClient.get(url, GroupChatSettings.class);
  }

  public static ApiResponse<ChatCandidates> getChatCandidates(int offset) {
    // Candidate pages hold 20 entries. Unlike searchChatCandidates, there is no query filter.
    String url = String.format("%s/chat/candidates?offset=%s&maxResults=%s",
        HostConfig.getApiV2Url(),
        offset,
        20);

    return ApiClient.get(url, ChatCandidates.class);
  }

  public static ApiResponse<ChatCandidates> searchChatCandidates(String query, int offset) {
    // Uri.encode percent-encodes the query, so spaces or & in it cannot break the query string.
    // For example, "a b" becomes a%20b.
    String url = String.format("%s/chat/candidates?query=%s&offset=%s&maxResults=%s",
        HostConfig.getApiV2Url(),
        android.net.Uri.encode(query),
        offset,
        20);
    return ApiClient.get(url, ChatCandidates.class);
  }

  public static ApiResponse<NetworkChatThread> removeThread(String pid, boolean removeThread) {
    // true deletes through the secret-chat thread path and false through the messages
    // remove-thread path. Both parse the reply as NetworkChatThread.
    String url = removeThread
        ? String.format("%s/secretchat/thread/%s",
          HostConfig.getApiV2Url(),
          pid)
        : String.format("%s/messages/remove-thread/%s",
            HostConfig.getApiV2Url(),
            pid);

    return ApiClient.delete(url, NetworkChatThread.class);
  }

  public static ApiResponse removeMessages(String commaSeparatedPids) {
    // The ids go into one query parameter exactly as given, so the caller must join them with
    // commas beforehand.
    String url = String.format(
        "%s/messages/remove?messageIds=%s",
        HostConfig.getApiV2Url(),
        commaSeparatedPids);
    return ApiClient.delete(url, ApiResponse.class);
  }

  public static ApiResponse<NetworkChatThread> leaveThread(String pid) {
    String url = String.format(
        "%s/chat/thread/%s/leave",
        HostConfig.getApiV2Url(),
        pid);
    return ApiClient.delete(url, NetworkChatThread.class);
  }

  public static ApiResponse setGroupChatMode(String groupId, boolean enable) {
    String url = String.format("%s/chat/group/%s/settings",
        HostConfig.getApiV2Url(),
        groupId);

    JsonObject jsonObject = new JsonObject();
    // Body is {"isTurnOnGroupChat":true} or false, the field GroupChatSettings reads, sent with PUT.
    jsonObject.addProperty("isTurnOnGroupChat", enable);

    return ApiClient.put(url, jsonObject.toString(), ApiResponse.class);
  }

  public static ApiResponse markMessageSeen(String messageId) {
    String url = String.format(
        "%s/messages/message/%s/seen",
        HostConfig.getApiV2Url(),
        messageId);

    return ApiClient.post(url, ApiResponse.class);
  }

  public static ApiResponse markMessagesDelivered(String threadId, List<String> deliveredMessageIds) {
    final String url = String.format("%s/secretchat/thread/%s/messages/delivered", HostConfig.getApiV2Url(), threadId);

    JSONObject json = new JSONObject();
    try {
      // If building the array throws, the error goes to both the file log and Crashlytics. The
      // request is still sent with the body as it then stands, possibly {}.
      json.put("messageIds", new JSONArray(deliveredMessageIds));
    } catch (Exception e) {
      FileLogger2.logException(TAG, e);
      Crashlytics.logException(e);
    }

    return ApiClient.postWithBody(url, json.toString(), ApiResponse.class);
  }

  public static ApiResponse markSecretMessageDelivered(String threadId, String messageId) {
    // Single-message counterpart of markMessagesDelivered: both ids travel in the path and no body
    // is sent.
    String url = String.format(
        "%s/secretchat/thread/%s/message/%s/delivered",
        HostConfig.getApiV2Url(),
        threadId,
        messageId);
    return ApiClient.post(url, ApiResponse.class);
  }

  public static ApiResponse markAttachmentSeen(
      String threadId,
      String attachmentType
  ) {
    String url = String.format(
        "%s/secretchat/thread/%s/attachment/%s/seen",
        HostConfig.getApiV2Url(),
        threadId,
        attachmentType
    );

    return ApiClient.post(url, ApiResponse.class);
  }

  public static ApiResponse sendTypingIndicator(String threadId) {
    String url = String.format("%s/messages/typing/%s", HostConfig.getApiV2Url(), threadId);
    return ApiClient.post(url, ApiResponse.class);
  }

  public static ApiResponse hideThread(String threadId) {
    // hideThread and unhideThread share the same path shape and differ only in the final segment.
    String url = String.format("%s/messages/thread/%s/hide", HostConfig.getApiV2Url(), threadId);
    return ApiClient.post(url, ApiResponse.class);
  }

  public static ApiResponse unhideThread(String threadId) {
    String url = String.format("%s/messages/thread/%s/unhide", HostConfig.getApiV2Url(), threadId);
    return ApiClient.post(url, ApiResponse.class);
  }

  public static ApiResponse<EmojiData> addMessageEmoji(String threadId, String messageId, String emoji) {
    String url = String.format(
        "%s/chat/thread/%s/message/%s/emojis",
        HostConfig.getApiV2Url(),
        threadId,
        messageId);

    // The emoji travels as form field "emojis" in a POST body. deleteMessageEmoji instead names it
    // in the query string.
    okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
    builder.add("emojis", emoji);
    return ApiClient.postBody(url, builder.build(), EmojiData.class);
  }

  public static ApiResponse<EmojiData> deleteMessageEmoji(String threadId, String messageId, String emoji) {
    // Removal names the emoji in the emojis query parameter rather than in a body.
    String url = String.format(
        "%s/chat/thread/%s/message/%s/emojis?emojis=%s",
        HostConfig.getApiV2Url(),
        threadId,
        messageId,
        emoji);

    return ApiClient.delete(url, EmojiData.class);
  }

  public static ApiResponse getMessage(String pid) {
    String url = String.format(
        "%s/messages/message/%s",
        HostConfig.getApiV2Url(),
        pid);
    return ApiClient.delete(url, ApiResponse.class);
  }

  public static ApiResponse ignoreChatRequests() {
    String url = String.format("%s/chat/requests/ignore",
        HostConfig.getApiV2Url());
    return ApiClient.delete(url, ApiResponse.class);
  }

  public static ApiResponse deleteGroupChatHistory(String pid, String password) {
    // The password is percent-encoded into the query string. deleteEventChatHistory does the same
    // and differs only in using the event path.
    String url = String.format(
        "%s/chat/group/%s/messages?password=%s",
        HostConfig.getApiV2Url(),
        pid, android.net.Uri.encode(password));
    return ApiClient.delete(url, ApiResponse.class);
  }

  public static ApiResponse deleteEventChatHistory(String pid, String password) {
    String url = String.format(
        "%s/chat/event/%s/messages?password=%s",
        HostConfig.getApiV2Url(),
        pid, android.net.Uri.encode(password));
    return ApiClient.delete(url, ApiResponse.class);
  }

  public static ApiResponse allowChatRequests(boolean pid) {
    String url = String.format("%s%s",
        HostConfig.getApiV2Url(),
        "/chat/requests/allow");

    // The flag picks the HTTP verb for one URL: true sends a PUT with an empty body and false
    // sends a DELETE.
    return pid ? ApiClient.putEmpty(url, ApiResponse.class) : ApiClient.delete(url, ApiResponse.class);
  }

  public static ApiResponse getChatRequests() {
    String url = String.format("%s%s",
        HostConfig.getApiV2Url(),
        "/chat/requests");

    return ApiClient.delete(url, ApiResponse.class);
  }
}
