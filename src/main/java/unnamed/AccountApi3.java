/*
 * Builds account and team requests against the v2 API host. Each method appends a fixed path to
 * HostConfig.getApiV2Url() and passes the URL to ApiClient, together with the class the reply
 * should be read as. The two POST calls send a Gson JsonObject, serialized to a string, as the
 * body.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.multilogin.OtherAccounts;

public class AccountApi3 {

    public static ApiResponse<UserInfo> updateTeamSettings(String name, String color) {
        String url = String.format("%s%s", HostConfig.getApiV2Url(), "/pro/team/settings");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("color", color);
        return ApiClient.postWithBody(url, jsonObject.toString(), UserInfo.class);
    }

    public static ApiResponse<OtherAccounts> getOtherAccounts() {
        String url = String.format("%s%s", HostConfig.getApiV2Url(), "/auth/other-accounts");
        return ApiClient.get(url, OtherAccounts.class);
    }

    public static ApiResponse<UserAuthInfo> switchAccount(String teamUrlId) {
        String url = String.format("%s%s", HostConfig.getApiV2Url(), "/auth/switch-account");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("teamUrlId", teamUrlId);
        // Along with the team id, the body carries the value of
        // AppPreferences.getFcmRegistrationId() under the key pnDeviceId.
        jsonObject.addProperty("pnDeviceId", AppPreferences.getFcmRegistrationId());
        return ApiClient.postWithBody(url, jsonObject.toString(), UserAuthInfo.class);
    }
}
