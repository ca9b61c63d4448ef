/*
 * Saves, fetches and deletes named custom data values through the v2 API, building each URL from
 * HostConfig.getApiV2Url() and handing the call to ApiClient.
 */
package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.CustomData;

import org.json.JSONObject;

import java.util.Locale;

public class CustomDataApi {

    public static ApiResponse saveCustomData(String name, String value) {
        // The body is assembled as text, so the key and the value are both escaped to keep the
        // JSON valid.
        return ApiClient.postWithBody(String.format("%s/customdata", HostConfig.getApiV2Url()), String.format(Locale.ENGLISH, "{\"key\":\"%s\", \"value\":\"%s\"}", escapeJson(name), escapeJson(value)), ApiResponse.class);
    }

    public static ApiResponse<CustomData> getCustomData(String name) {
        return ApiClient.get(String.format("%s%s", HostConfig.getApiV2Url(), String.format("/customdata/%s", name)), CustomData.class);
    }

    public static ApiResponse deleteCustomData(String name) {
        return ApiClient.delete(String.format("%s%s", HostConfig.getApiV2Url(), String.format("/customdata/%s", name)), ApiResponse.class);
    }

    // Escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        // JSONObject.quote adds surrounding double quotes, and these are cut off here; for example
        // a"b becomes a\"b.
        return quoted.substring(1, quoted.length() - 1);
    }
}
