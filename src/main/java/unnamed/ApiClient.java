/*
 * Every public request method funnels into executeWithTag with its HTTP method, optional body,
 * headers and tag, so the no-network switch, the URL check, the empty-body rule and the failure
 * codes apply the same way to all of them. The client and the no-network flag are static and
 * volatile, so every instance shares them. configure replaces both. Until configure runs,
 * getClient builds a plain client with only the user agent interceptor. cancelByTag and cancelAll
 * act on whichever client getClient returns at that moment.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Blocking HTTP calls on the app's OkHttpClient (user agent and auth interceptors), each answered
 * as an ApiResponse parsed into the given class. A call that cannot reach the server answers 999;
 * a call stopped by cancelByTag/cancelAll answers CANCELLED with isCached() true. Run off the main
 * thread.
 */
@Singleton
public class ApiClient {
    /**
     * Returned only by executeWithTag, and only when the call reports isCanceled() after failing.
     * That response also has isCached() set to true.
     */
    public static final int CANCELLED = 8887799;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile OkHttpClient client;
    private static volatile boolean noNetworkEmulated;

    @Inject
    public ApiClient() {
    }

    /**
     * Takes the client from settings. With noNetworkEmulated every call answers 999 unsent.
     */
    public void configure(ApiSettings settings, boolean reset, boolean noNetworkEmulated) {
        // Cancelling before the swap reaches calls still running on the old client; after the
        // assignment getClient returns the new client, and cancelAll would act on that one
        // instead.
        if (reset) cancelAll();
        client = settings.getHttpClient();
        ApiClient.noNetworkEmulated = noNetworkEmulated;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ApiClient.class) {
                // Checked again under the class lock so that concurrent first callers build a
                // single fallback client. The volatile field makes the built client visible to
                // other threads.
                if (client == null) client = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor()).build();
            }
        }
        return client;
    }

    public static <T> ApiResponse<T> get(String url, Class<T> clazz) {
        return executeWithTag(url, null, "GET", null, null, clazz);
    }

    public static <T> ApiResponse<T> get(String url, String tag, Class<T> clazz) {
        return executeWithTag(url, null, "GET", null, tag, clazz);
    }

    /** A GET carrying tag, so that cancelByTag(tag) stops it. */
    public static <T> ApiResponse<T> getWithTag(String url, String tag, Class<T> clazz) {
        return executeWithTag(url, null, "GET", null, tag, clazz);
    }

    public static <T> ApiResponse<T> delete(String url, Class<T> clazz) {
        return executeWithTag(url, null, "DELETE", null, null, clazz);
    }

    public static <T> ApiResponse<T> deleteJson(String url, RequestBody body, Class<T> clazz) {
        return executeWithTag(url, body, "DELETE", null, null, clazz);
    }

    public static <T> ApiResponse<T> post(String url, Class<T> clazz) {
        return executeWithTag(url, null, "POST", null, null, clazz);
    }

    public static <T> ApiResponse<T> postWithBody(String url, String json, Class<T> clazz) {
        return postJson(url, json, null, clazz);
    }

    public static <T> ApiResponse<T> postWithBody(String url, RequestBody body, Class<T> clazz) {
        return executeWithTag(url, body, "POST", null, null, clazz);
    }

    public static <T> ApiResponse<T> postJson(String url, String json, String tag, Class<T> clazz) {
        return executeWithTag(url, json(json), "POST", null, tag, clazz);
    }

    public static <T> ApiResponse<T> postBody(String url, RequestBody body, Class<T> clazz) {
        return executeWithTag(url, body, "POST", null, null, clazz);
    }

    public static <T> ApiResponse<T> postWithTag(String url, RequestBody body, String tag, Class<T> clazz) {
        return executeWithTag(url, body, "POST", null, tag, clazz);
    }

    public static <T> ApiResponse<T> put(String url, String json, Class<T> clazz) {
        return executeWithTag(url, json(json), "PUT", null, null, clazz);
    }

    public static <T> ApiResponse<T> put(String url, RequestBody body, Class<T> clazz) {
        return executeWithTag(url, body, "PUT", null, null, clazz);
    }

    public static <T> ApiResponse<T> putEmpty(String url, Class<T> clazz) {
        return executeWithTag(url, null, "PUT", null, null, clazz);
    }

    public static <T> ApiResponse<T> request(String url, RequestBody body, String method, Map<String, String> headers, Class<T> clazz) {
        return executeWithTag(url, body, method, headers, null, clazz);
    }

    /**
     * With cookieAuth the auth interceptor leaves the request as given (used by the token refresh
     * itself, which must not wait for a refresh).
     */
    public static <T> ApiResponse<T> send(String url, String method, Map<String, String> headers, Class<T> clazz, boolean cookieAuth) {
        // The TreeMap copy leaves the caller's map unchanged, and the headers, marker included,
        // are set in name order.
        Map<String, String> all = new java.util.TreeMap<>();
        if (headers != null) all.putAll(headers);
        if (cookieAuth) all.put("@CookieAuth", "true");
        return executeWithTag(url, null, method, all, null, clazz);
    }

    public static <T> ApiResponse<T> executeWithTag(String url, RequestBody body, String method, Map<String, String> headers, String tag, Class<T> clazz) {
        // Checked before anything is built, so an emulated outage sends nothing and answers 999
        // even for a malformed URL.
        if (noNetworkEmulated) return new ApiResponse<>(999, null);
        Request.Builder builder = new Request.Builder();
        // Request.Builder.url throws IllegalArgumentException for a malformed URL; it is answered
        // as -1 instead of escaping.
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return new ApiResponse<>(-1, null);
        }
        // OkHttp wants a body on POST and PUT, and none on GET.
        if (body == null && ("POST".equals(method) || "PUT".equals(method))) body = RequestBody.create(null, new byte[0]);
        // The tag rides on the request so that cancelByTag can match it; a null tag is never
        // matched there.
        builder.method(method, body).tag(tag);
        if (headers != null) {
            // header() replaces any earlier value of the same name, so each name ends up with one
            // value.
            for (Map.Entry<String, String> header : headers.entrySet()) builder.header(header.getKey(), header.getValue());
        }
        Call call = getClient().newCall(builder.build());
        ApiResponse<T> response;
        // try-with-resources closes the raw response once the ApiResponse is built from it,
        // whether construction succeeds or throws.
        try (Response raw = call.execute()) {
            response = new ApiResponse<>(raw);
        } catch (Exception e) {
            // After cancel(), the blocked execute() fails with an exception; isCanceled() tells
            // that apart from a real network failure, which answers 999.
            if (call.isCanceled()) {
                ApiResponse<T> cancelled = new ApiResponse<>(CANCELLED, null);
                cancelled.setCached(true);
                return cancelled;
            }
            Timber.e(e);
            return new ApiResponse<>(999, null);
        }
        // Reached only when execute() returned a response, whatever its status code.
        response.parseBody(clazz);
        return response;
    }

    /**
     * The body of a GET, or null on any failure. Hosts other than domain get no auth headers.
     */
    public static byte[] fetchBytes(String url, String domain) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || noNetworkEmulated) return null;
        Request.Builder builder = new Request.Builder().url(httpUrl);
        // A null domain counts as no match, so the request is marked @NoAuth just like one to a
        // foreign host.
        if (domain == null || !isInDomain(httpUrl.host(), domain)) builder.header("@NoAuth", "true");
        try (Response response = getClient().newCall(builder.build()).execute()) {
            // Only a 2xx response with a body yields bytes; a 404, for example, returns null just
            // like a failed call.
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    public static void cancelByTag(String tag) {
        if (tag == null) return;
        // Queued calls first, then running ones, both from the shared client's dispatcher.
        for (Call call : getClient().dispatcher().queuedCalls()) {
            // Tags are compared with equals, so a different String object with the same text still
            // matches.
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static void cancelAll() {
        getClient().dispatcher().cancelAll();
    }

    private static RequestBody json(String json) {
        // A null json becomes an empty body with the JSON media type, not a missing body.
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    private static boolean isInDomain(String host, String domain) {
        // A leading dot matches any host ending with it: ".x.y" matches "a.x.y" but not "x.y".
        // Otherwise the host must equal the domain or end with "." plus the domain, so "x.y"
        // matches "x.y" and "a.x.y" but not "ax.y".
        if (domain.startsWith(".")) return host.endsWith(domain);
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
