package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.SentSMSResponse;
import com.google.gson.JsonObject;

/** Sets a new password after a reset: with the SMS code, or with the secret of the e-mailed link. */
public class UserClient {

    public static ApiResponse<SentSMSResponse> resetPassword(String password, String code) {
        return setNewPassword("code", code, password);
    }

    public static ApiResponse<SentSMSResponse> resetPasswordByEmail(String password, String secret) {
        return setNewPassword("secret", secret, password);
    }

    private static ApiResponse<SentSMSResponse> setNewPassword(String keyName, String key, String password) {
        JsonObject body = new JsonObject();
        body.addProperty(keyName, key);
        body.addProperty("password", password);
        return ApiClient.postWithBody(HostConfig.getApiV2Url() + "/auth/set-new-password", body.toString(), SentSMSResponse.class);
    }
}
