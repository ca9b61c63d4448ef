/*
 * Holds one HTTP result: the status code, the raw body text, the headers and, once parseBody runs,
 * the body turned into an object of type T. It is built either from an OkHttp Response, which
 * reads and if needed gunzips the body at once, or directly from a status code and body. parseBody
 * must run after the body is set for getData, hasData and hasValidData to report parsed content.
 * The boolean methods only compare statusCode with fixed codes or ranges, and several are aliases
 * of one another.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.zip.GZIPInputStream;

import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.Response;

@Deprecated
public class ApiResponse<T> {
    private static final String TAG = "BO";
    /**
     * A single Gson instance serves every response; Gson keeps no state between calls, so it can
     * be shared across threads.
     */
    private static final Gson GSON = new Gson();
    private int statusCode;
    private String body;
    private T data;
    /**
     * Stored by parseBody; hasValidData reads it to accept a 204 that has no parsed data.
     */
    private Class<T> bodyClass;
    private boolean cached;
    private String url;
    private String method;
    private Headers headers;

    public ApiResponse() {}

    /**
     * Always logs the body. Data is parsed only when the body is not empty, bodyClass is not
     * ApiResponse itself, and the status is 2xx, 400, 401 or 403. Otherwise data keeps its
     * previous value. Parsed data that is a Processor is processed.
     */
    public void parseBody(Class<T> bodyClass) {
        // Stored before any checks, so hasValidData still sees the class when the body is empty or
        // the status keeps parsing from running.
        this.bodyClass = bodyClass;
        if (TextUtils.isEmpty(url)) {
            FileLogger2.logDebug(TAG, body);
        } else {
            FileLogger2.logDebug(TAG, String.format("Response from %s, Method [%s]\nBody: [%s]", url, method, getBody()));
        }
        if (!TextUtils.isEmpty(this.body)
                && !bodyClass.equals(ApiResponse.class)
                && (isSuccessful() || isForbidden() || isBadRequest() || isUnauthorized())) {
            try {
                this.data = GSON.fromJson(this.body, bodyClass);
            } catch (RuntimeException e) {
                // A body that does not fit the class leaves data unset, like an empty one.
                FileLogger2.logDebug(TAG, "Unparsable body: " + e.getMessage());
            }
            // This also runs when fromJson threw, so a Processor set earlier, for example through
            // the three-argument constructor, is processed here as well.
            if (this.data instanceof Processor) {
                ((Processor) this.data).process();
            }
        }
    }

    public boolean isRetryable() {
        // Covers 999 plus 502, 503 and 504; a 500 counts as a server error but is not retryable.
        return statusCode == 999 || statusCode == HttpURLConnection.HTTP_UNAVAILABLE || statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT || statusCode == HttpURLConnection.HTTP_BAD_GATEWAY;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public boolean isBadRequest() {
        return statusCode == HttpURLConnection.HTTP_BAD_REQUEST;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isForbidden() {
        return statusCode == HttpURLConnection.HTTP_FORBIDDEN;
    }

    public boolean isNotFound() {
        return statusCode == HttpURLConnection.HTTP_NOT_FOUND;
    }

    public boolean isNoNetwork() {
        return statusCode == 999;
    }

    public boolean isNetworkError() {
        return isNoNetwork();
    }

    public boolean isNoConnection() {
        return isNoNetwork();
    }

    public boolean hasData() {
        return data != null;
    }

    public boolean isServerError() {
        return statusCode >= 500 && statusCode < 600;
    }

    public boolean isStorageLimitReached() {
        return isForbidden() && body.contains("Storage limit reached") && body.contains("700");
    }

    public boolean hasValidData() {
        boolean statusOk = isSuccessful();
        if (statusOk) {
            // Example: a 204 with bodyClass ApiResponse.class or null gives true with no data,
            // while a 200 whose body did not parse gives false.
            if (statusCode == HttpURLConnection.HTTP_NO_CONTENT
                    && (bodyClass == null || bodyClass.equals(ApiResponse.class))) {
                return true;
            }
            return (data != null);
        } else {
            return false;
        }
    }

    public boolean isRateLimited() {
        return statusCode == 1001;
    }

    public boolean isUnauthorized() {
        return statusCode == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    public ApiResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public ApiResponse(int statusCode, String body, T data) {
        this.statusCode = statusCode;
        this.body = body;
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBody() {
        return body;
    }

    /**
     * The body is read in full here, and an OkHttp response body can be read only once, so the
     * caller should not read it again.
     */
    public ApiResponse(Response response) throws Exception {
        this.statusCode = response.code();
        this.body = readBody(response);
        this.headers = response.headers();
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    private String readBody(Response response) throws Exception {
        // Every Content-Encoding value is checked, and only an exact, case-sensitive "gzip" turns
        // on decompression.
        List<String> contentEncoding = response.headers().values("Content-Encoding");
        boolean isGzip = false;
        for (String s : contentEncoding) {
            if (TextUtils.equals(s, "gzip")) {
                isGzip = true;
                break;
            }
        }
        // A response with no body gives an empty string, which parseBody then leaves unparsed.
        if (response.body() == null) return "";
        byte[] bytes = response.body().bytes();
        // Empty gzip input is passed as plain text, because GZIPInputStream throws on an empty
        // stream.
        if (isGzip && bytes.length > 0) {
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(bytes));
            InputStreamReader reader = new InputStreamReader(gis);
            BufferedReader in = new BufferedReader(reader);
            try {
                String read;
                StringBuilder sb = new StringBuilder();
                // readLine drops line terminators, so decompressed text is joined without its line
                // breaks; this does not matter for JSON.
                while ((read = in.readLine()) != null) {
                    sb.append(read);
                }
                return sb.toString();
            } finally {
                in.close();
            }
        } else {
            // Uses the platform default charset.
            return new String(bytes);
        }
    }

}
