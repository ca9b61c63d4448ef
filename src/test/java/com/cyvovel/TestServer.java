package com.cyvovel;

import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManagerGlobal;

import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.ui.base.BaseActivity;
import com.google.gson.Gson;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountActions;

/**
 * The server side of the job tests: one local HTTP server, on the host that the run's settings
 * (cyvovel.domain, cyvovel.scheme; surefire and jt.sh set them) give the app. A test says what each
 * "METHOD /path" answers (the longest matching prefix wins, query included); anything else gets 404.
 * Every request is recorded.
 */
public final class TestServer {
    private static MockWebServer server;
    private static final Map<String, MockResponse> routes = new LinkedHashMap<>();
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private TestServer() {
    }

    /** Starts the server once, and clears the routes and the recorded requests of an earlier test. */
    public static synchronized MockWebServer start() throws Exception {
        routes.clear();
        requests.clear();
        forgetProcessState();
        if (server == null || System.getProperties().get("cyvovel.testserver") != server) {
            String domain = System.getProperty("cyvovel.domain", "");
            int port = Integer.parseInt(domain.substring(domain.lastIndexOf(':') + 1));
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    String key = request.getMethod() + " " + request.getPath();
                    MockResponse best = null;
                    int length = -1;
                    synchronized (TestServer.class) {
                        for (Map.Entry<String, MockResponse> route : routes.entrySet()) {
                            if (key.startsWith(route.getKey()) && route.getKey().length() > length) {
                                best = route.getValue();
                                length = route.getKey().length();
                            }
                        }
                    }
                    return best != null ? best : new MockResponse().setResponseCode(404).setBody("{}");
                }
            });
            // Each Robolectric sandbox (another graphics mode, say) loads its own copy of this class: the copy that
            // starts takes the port over from the one that held it, kept JVM-wide as a plain Closeable.
            Object earlier = System.getProperties().get("cyvovel.testserver");
            if (earlier instanceof Closeable) {
                ((Closeable) earlier).close();
            }
            server.start(port);
            System.getProperties().put("cyvovel.testserver", server);
        }
        return server;
    }

    /**
     * Robolectric gives each test a fresh application but keeps the classes' statics: the user that an earlier
     * test's login cached, ButterKnife's click debounce that a test ending right after a click leaves shut,
     * BaseActivity's flag that the emoji catalogue (each App's own) is loaded, and the WebSocket's connected and
     * connecting flags (an earlier test's socket would keep the next test's screens from connecting), and the
     * broadcast manager, where every earlier test's screens stay registered (never destroyed, an earlier chat list
     * would post its own batch on this test's broadcasts).
     */
    private static void forgetProcessState() throws Exception {
        Field cached = UserInfoCache.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Field emoji = BaseActivity.class.getDeclaredField("emojiInitialized");
        emoji.setAccessible(true);
        emoji.setBoolean(null, false);
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        for (String flag : new String[] {"connected", "connecting"}) {
            Field socketFlag = unnamed.WebSocketClient.class.getDeclaredField(flag);
            socketFlag.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) socketFlag.get(null)).set(false);
        }
    }

    /** "GET /api/v2/home/postsfeed" answers 200 with this JSON body. */
    public static synchronized void answer(String methodAndPath, String json) {
        routes.put(methodAndPath, new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    public static synchronized void answer(String methodAndPath, MockResponse response) {
        routes.put(methodAndPath, response);
    }

    /** The requests so far whose "METHOD /path" starts with the prefix. */
    public static List<RecordedRequest> requests(String methodAndPathPrefix) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if ((request.getMethod() + " " + request.getPath()).startsWith(methodAndPathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Runs the main looper until the condition holds (background work such as network calls finishing and
     * posting back), for at most 30 s (a loaded machine is slow); fails the test then.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        await(condition, 30);
    }

    /** As await, for work that takes its own real time (the robot chat's script sleeps between its answers). */
    public static void await(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + seconds + " s; requests: " + requests);
            }
            Thread.sleep(20);
        }
    }

    /**
     * A signed-in session, stored as the app stores a login answer (AccountActions.onAuthenticated): user u1 of
     * team t1, its owner; the team has its colour, which the app's bars and titles are drawn in.
     */
    public static UserAuthInfo logIn() {
        UserAuthInfo auth = new Gson().fromJson("{\"user\":{\"id\":\"u1\",\"firstName\":\"Ann\",\"lastName\":\"Lee\","
                + "\"name\":\"Ann Lee\",\"superRole\":\"owner\"},"
                + "\"team\":{\"id\":\"t1\",\"name\":\"Team One\",\"urlId\":\"team1\",\"color\":\"#4a8eb0\"},"
                + "\"accessToken\":\"access1\",\"refreshToken\":\"refresh1\",\"expires\":6000000,"
                + "\"cdnAccessParams\":{\"CloudFront-Policy\":\"p\",\"CloudFront-Signature\":\"s\",\"CloudFront-Key-Pair-Id\":\"k\"}}",
                UserAuthInfo.class);
        auth.process();
        AccountActions.onAuthenticated(auth);
        return auth;
    }

    /**
     * The test's windows go while its App is there: one left open gets a frame in the next test's set-up, before that
     * test's App exists, and the keyboard listener of its activity fails there.
     */
    public static void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }
}
