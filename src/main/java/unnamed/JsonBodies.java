/*
 * Turns a Gson JSON tree into its compact string, or into an OkHttp request body typed as UTF-8
 * JSON.
 */
package unnamed;

import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Request bodies made from Gson JSON trees. */
public final class JsonBodies {
    /**
     * Parsed once and shared by every body made here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private JsonBodies() {
    }

    public static String toJsonString(JsonElement json) {
        return json.toString();
    }

    public static RequestBody toBody(JsonElement json) {
        return RequestBody.create(JSON, json.toString());
    }
}
