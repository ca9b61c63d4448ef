/*
 * Keeps one process-wide WebSocket to the server; the socket, client and connection flags live in
 * static fields shared by every instance. connect() fetches an access token on an IO thread, then
 * opens the socket on the main thread with the calling instance as listener. Each incoming text is
 * acknowledged by its message number and routed by type to WsEventHandler, or to WsDataSink for
 * any other type. Failures retry with growing delays by calling connect() again, while
 * closeSocket() ends the session on purpose.
 */
package unnamed;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.WSData;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.type.WSEvent;
import com.cyvovel.ui.base.BaseDebugSettingsActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketClient extends WebSocketListener {

  /**
   * Wait before each retry after a failure: attempt n sleeps RETRY_DELAYS_MS[n-1], so at most 5
   * retries in a row; a message received resets the count. The count is static and shared by all
   * instances.
   */
  private static final int[] RETRY_DELAYS_MS = new int[]{1000, 4000, 9000, 15000, 25000};
  private static final int MAX_RETRIES = RETRY_DELAYS_MS.length;
  private static AtomicInteger retryCount = new AtomicInteger(0);

  /**
   * Set to true only in onMessage; connecting covers the gap from connect() until a message, a
   * close or a failure.
   */
  private static AtomicBoolean connected = new AtomicBoolean();
  private static AtomicBoolean connecting = new AtomicBoolean();

  /**
   * Built once in the static block and shared by every socket.
   */
  private static OkHttpClient client;
  private static WebSocket socket;

  static {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    // A zero read timeout means no timeout in OkHttp, so the client does not drop a quiet socket.
    clientBuilder.readTimeout(0L, TimeUnit.MILLISECONDS);
    client = clientBuilder.build();
  }

  /**
   * 1000 is the WebSocket normal-closure code. Both flags are cleared at once (the server answers
   * the close later), so the next connect() opens a new socket, for the user signed in then.
   */
  public static void closeSocket() {
    if (socket != null) {
      socket.close(1000, "Closing WS");
    }
    connected.set(false);
    connecting.set(false);
  }

  /**
   * Returns early when already connected or connecting. Without a session or user info, both flags
   * are cleared so a later call can try again. The socket is opened only once the access token
   * arrives; a token error is only logged.
   */
  public void connect() {
    final UserInfo userInfo = UserInfoCache.getUserInfo();
    App app = (App)BaseApplication.requireAppContext();
    if (!app.component.provideSessionStore().isLoggedIn() || userInfo == null) {
      connected.set(false);
      connecting.set(false);
      return;
    }

    // The developer settings' no-network switch keeps the socket closed too.
    if (connected.get() || connecting.get() || BaseDebugSettingsActivity.noNetworkConnectionEmulated) {
      return;
    }

    // Set before the asynchronous token fetch, so calls made in the meantime return early.
    connecting.set(true);

    // The token call runs on the IO scheduler, and the socket is opened on the main thread.
    Single.fromCallable(() -> AuthManager.getAccessToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            (token) -> {
              // The token, user id and device id travel as query parameters.
              String url =
                  String.format(
                      "%s/indexWS?accessToken=%s&userId=%s&vendorDeviceId=%s",
                      HostConfig.getWebSocketUrl(),
                      token,
                      userInfo.id,
                      ContactsConfig.getVendorDeviceId());
              Request.Builder requestBuilder = new Request.Builder();
              requestBuilder.url(url);
              requestBuilder.addHeader("User-Agent", UserAgentInterceptor.Companion.userAgent());
              Request request = requestBuilder.build();
              // Overwrites the shared socket, so closeSocket() closes only the most recent one.
              socket = client.newWebSocket(request, this);
            }, Logger::logException);
  }

  /**
   * Only while the developer settings' web socket log switch is on.
   */
  private static void logMessage(String msg) {
    if (BaseDebugSettingsActivity.showWsLogsEnabled) {
      Logger.log(msg);
    }
  }

  /**
   * Parses the message, acknowledges it, then dispatches it; any exception is logged with the raw
   * text and does not reach OkHttp.
   */
  private synchronized void handleMessage(WebSocket ws, String socketMessageData) {
    try {

      WSData data = Json.fromJson(socketMessageData, WSData.class);
      if (data != null) {
        // The ack goes out before dispatch, so a message stays acknowledged even if its handler
        // throws.
        sendAck(ws, data.getMessageNo());
        // Messages without a type are acknowledged but not dispatched.
        if (data.msgType != null) {
          WSEvent.WSEventType msgType = WSEvent.getEnum(data.msgType);
          switch (msgType) {
            case NEWSECRETMESSAGE:
            case NEWCHATMESSAGE:
            case CHAT_NEWMESSAGE:
              WsEventHandler.handleIncomingChatMessage(socketMessageData);
              break;
            case CHAT_EDITMESSAGE:
              WsEventHandler.handleMessageEdited(socketMessageData);
              break;
            case GROUPCHATMESSAGE:
            case EVENTCHATMESSAGE:
              WsEventHandler.handleNewMessage(socketMessageData);
              break;
            case CHAT_DELETE_MESSAGE:
              WsEventHandler.handleMessageDeleted(socketMessageData);
              break;
            case DELETE_ALL_CHAT_MESSAGES:
              WsEventHandler.handleAllMessagesDeleted(socketMessageData);
              break;
            case ISTYPINGCHATMESSAGE:
            case ISTYPINGGROUPCHATMESSAGE:
              WsEventHandler.handleTyping(socketMessageData);
              break;
            // A notification also refreshes the unread counts after the page invitation handler
            // runs.
            case NEW_NOTIFICATION:
              WsEventHandler.handlePageInvitation(socketMessageData);
              WsEventHandler.refreshUnreadCounts();
              break;
            case NEW_GROUP_INVITATION:
              WsEventHandler.handleGroupInvitationsCount(socketMessageData);
              break;
            case NEW_CONTACT_INVITATION:
              WsEventHandler.handleContactInvitationsCount(socketMessageData);
              break;
            case POST_NEW_MODEL:
              WsEventHandler.handleNewPost(socketMessageData);
              break;
            case CALL_DECLINED:
              WsEventHandler.handleCallDeclined(socketMessageData);
              break;
            case CALL_JOINED:
              WsEventHandler.handleCallJoined(socketMessageData);
              break;
            case NEWPAGENOTIFICATION:
              WsEventHandler.handleNewPageNotification(socketMessageData);
              break;
            // Every type without its own case goes to WsDataSink with both the parsed and the raw
            // message.
            default:
              WsDataSink.onWsData(data, socketMessageData);
              break;
          }
        }
      }
      // Reached only when parsing and dispatch succeed; onMessage then logs the same text again.
      logMessage("WS message: " + socketMessageData);

    } catch (Exception e) {
      Logger.logException(
          e,
          String.format(
              "Error occurred while processing WS message. Message - [%s]", socketMessageData));
    }
  }

  /**
   * The first text message is what marks the socket connected, and starts the retries afresh.
   */
  @Override
  public void onMessage(WebSocket ws, String text) {
    connected.set(true);
    connecting.set(false);
    retryCount.set(0);
    handleMessage(ws, text);
    logMessage(text);
  }

  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    // A normal close does not reconnect, unlike onFailure.
    connected.set(false);
    connecting.set(false);
    logMessage(String.format("code: %s, reason: %s", code, reason));
  }

  @Override
  public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    connected.set(false);
    connecting.set(false);
    // Trace: the first failure reads 0, sleeps 1000 ms and reconnects; after five failures in a
    // row the count is 5, and no retry happens until a message resets it.
    int currentRetryCount = retryCount.get();
    if (currentRetryCount < MAX_RETRIES) {
      retryCount.incrementAndGet();
      try {
        // Sleeps on the thread delivering this callback; the finally block reconnects even when
        // the sleep is interrupted.
        Thread.sleep(RETRY_DELAYS_MS[currentRetryCount]);
      } catch (InterruptedException ignored) {
      } finally {
        connect();
      }
    }
    logMessage(String.format("exception: %s, response: %s", t.toString(), response == null ? "" : response.toString()));
  }

  /**
   * Sends the message number as an ack, for example {"ack": 42}; -1 means the message has no
   * number, so nothing is sent. Send errors are only logged.
   */
  private void sendAck(WebSocket ws, long msgNo) {
    try {
      if (msgNo != -1L) {
        String ack = String.format(Locale.ENGLISH, "{\"ack\": %s}", msgNo);
        ws.send(ack);
      }
    } catch (Exception e) {
      Logger.logException(e, "Error occurred while processing WS message number.");
    }
  }
}
