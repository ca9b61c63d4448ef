/*
 * Sends the requests of signing in and of the signed-in account: three sign-in forms, account
 * reads, email and phone checks and changes, name, notification, activity and locale settings,
 * password change and reset, account deletion and logout. Most methods build a Gson JsonObject and
 * pass its string to ApiClient's get, postWithBody, put or deleteJson. The sign-ins instead go
 * through signIn, which builds the request body itself and tags it. No field holds state besides
 * the media type constant.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.ResponseData;
import com.cyvovel.model.entity.SentSMSResponse;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.sso.SSOAccountResponse;

/**
 * Endpoints of the signed-in account on the API v2 base URL: profile, email, phone, password,
 * locale and session. Blocking; each returns the ApiResponse parsed into the given class.
 */
public class AccountApi2 {
    /**
     * Used only where a RequestBody is built here, in signIn and deleteAccount; the other calls
     * pass plain strings.
     */
    private static final okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");

    private static String url(String path) {
        return HostConfig.getApiV2Url() + path;
    }

    /** Signs in with email and password, or with the emailed verification code when given. */
    public static ApiResponse<UserAuthInfo> login(String email, String password, String verificationCode, String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        // A null code leaves the key out, so the body is email and password, plus deviceId when
        // signIn adds it.
        if (verificationCode != null) body.addProperty("verificationCode", verificationCode);
        return signIn("/auth/login", body, deviceId);
    }

    public static ApiResponse<UserAuthInfo> loginWithPhonePassword(String phoneNumber, String password, String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", phoneNumber);
        body.addProperty("password", password);
        return signIn("/auth/login/phone", body, deviceId);
    }

    /** Signs in with the code sent by SMS. */
    public static ApiResponse<UserAuthInfo> loginWithPhoneCode(String phoneNumber, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", phoneNumber);
        body.addProperty("code", code);
        // No device id here: signIn gets null and adds no deviceId key.
        return signIn("/auth/login/sms", body, null);
    }

    /** Sign-in requests carry no session, so the auth interceptor leaves them alone. */
    private static ApiResponse<UserAuthInfo> signIn(String path, JsonObject body, String deviceId) {
        // Added to the caller's object after its own fields; with deviceId d1, login's body ends
        // with "deviceId":"d1".
        if (deviceId != null) body.addProperty("deviceId", deviceId);
        // The single "@NoAuth" entry is what marks the request. All three sign-in forms (email,
        // phone-password and SMS) parse the reply into UserAuthInfo.
        return ApiClient.executeWithTag(url(path), okhttp3.RequestBody.create(JSON, body.toString()), "POST",
                java.util.Collections.singletonMap("@NoAuth", "true"), null, UserAuthInfo.class);
    }

    public static ApiResponse<UserInfo> getAccount() {
        return ApiClient.get(url("/account"), UserInfo.class);
    }

    /**
     * AccountRefresher calls this one and merges the result into the cached UserInfo; getAccount
     * above reads /account into the same class.
     */
    public static ApiResponse<UserInfo> getAccountInfo() {
        return ApiClient.get(url("/account/info"), UserInfo.class);
    }

    public static ApiResponse<SSOAccountResponse> getSsoAccount() {
        return ApiClient.get(url("/account/sso"), SSOAccountResponse.class);
    }

    /** The data's errorCode is 0 for an address that can be used. */
    public static ApiResponse<ResponseData> checkEmail(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        return ApiClient.postWithBody(url("/auth/check-email"), body.toString(), ResponseData.class);
    }

    /**
     * Same path as AccountApi.sendEmailValidation, but the reply is parsed into Object rather than
     * ApiResponse.
     */
    public static ApiResponse<Object> sendValidationEmail(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        return ApiClient.postWithBody(url("/auth/validation-email"), body.toString(), Object.class);
    }

    /**
     * The password is sent together with the address to add.
     */
    public static ApiResponse<Object> addEmail(String password, String email) {
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        body.addProperty("email", email);
        return ApiClient.postWithBody(url("/account/email"), body.toString(), Object.class);
    }

    public static ApiResponse<Object> updateName(String firstName, String lastName) {
        JsonObject body = new JsonObject();
        body.addProperty("firstName", firstName);
        body.addProperty("lastName", lastName);
        return ApiClient.put(url("/account/name"), body.toString(), Object.class);
    }

    public static ApiResponse<Object> updateNotifications(boolean emailNotifications, boolean subscribeToUpdates) {
        JsonObject body = new JsonObject();
        body.addProperty("emailNotifications", emailNotifications);
        body.addProperty("subscribeToUpdates", subscribeToUpdates);
        return ApiClient.put(url("/account/email-notifications"), body.toString(), Object.class);
    }

    public static ApiResponse<Object> setActive(boolean active) {
        JsonObject body = new JsonObject();
        body.addProperty("active", active);
        return ApiClient.put(url("/account/active"), body.toString(), Object.class);
    }

    public static ApiResponse<Object> setLocale(String locale) {
        JsonObject body = new JsonObject();
        body.addProperty("locale", locale);
        return ApiClient.put(url("/account/locale"), body.toString(), Object.class);
    }

    /**
     * All three passwords are sent as given; whether newPassword and confirmPassword match is not
     * checked here.
     */
    public static ApiResponse<Object> changePassword(String currentPassword, String newPassword, String confirmPassword) {
        JsonObject body = new JsonObject();
        body.addProperty("currentPassword", currentPassword);
        body.addProperty("newPassword", newPassword);
        body.addProperty("confirmPassword", confirmPassword);
        return ApiClient.put(url("/account/password"), body.toString(), Object.class);
    }

    /** Sends a code by SMS to the phone number (country code included). */
    public static ApiResponse<SentSMSResponse> resetPassword(String phoneNumber) {
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", phoneNumber);
        return ApiClient.postWithBody(url("/auth/reset-password/sms"), body.toString(), SentSMSResponse.class);
    }

    /**
     * Unlike resetPassword, the country code travels as its own field next to the number.
     */
    public static ApiResponse<SentSMSResponse> sendPhoneValidation(String countryCode, String phoneNumber) {
        JsonObject body = new JsonObject();
        body.addProperty("countryCode", countryCode);
        body.addProperty("phoneNumber", phoneNumber);
        return ApiClient.postWithBody(url("/account/phone/validation"), body.toString(), SentSMSResponse.class);
    }

    /**
     * tmpPhoneId and the SMS code are posted together, and the reply is parsed as SentSMSResponse
     * again.
     */
    public static ApiResponse<SentSMSResponse> confirmPhone(String tmpPhoneId, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("tmpPhoneId", tmpPhoneId);
        body.addProperty("code", code);
        return ApiClient.postWithBody(url("/account/phone/confirm"), body.toString(), SentSMSResponse.class);
    }

    public static ApiResponse<Object> updatePrimaryPhone(String phoneNumber) {
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", phoneNumber);
        return ApiClient.put(url("/account/phone/primary"), body.toString(), Object.class);
    }

    public static ApiResponse<Object> deleteAccount(String password) {
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        // A DELETE with a JSON body, so the body is built here with the JSON media type and given
        // to deleteJson.
        return ApiClient.deleteJson(url("/account"), okhttp3.RequestBody.create(JSON, body.toString()), Object.class);
    }

    /** Ends the session on the server and stops push messages to the device. */
    public static ApiResponse<Object> logout(String userId, String registrationId, String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        // registrationId goes under pnDeviceId, the key AccountApi's registration uses for the
        // push registration id; deviceId is a separate field.
        body.addProperty("pnDeviceId", registrationId);
        body.addProperty("deviceId", deviceId);
        return ApiClient.postWithBody(url("/auth/logout"), body.toString(), Object.class);
    }
}
