/*
 * Sends the account and team requests: login parameters, team permissions and subscription, SSO
 * lookup, email validation and password reset, birthday, invitations and team registration. The
 * requests form their URLs with url(path), build any JSON body with Gson, and hand it to
 * ApiClient's get, postWithBody or put. No method here holds state. The registration methods share
 * one body builder, so all of them also send the device's push registration id.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.AdminPermissions;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.multilogin.TeamInvitationData;
import com.cyvovel.model.entity.sso.SSOLoginData;
import com.cyvovel.model.subscription.SubscriptionStatus;

/**
 * Sign-up, sign-in and team endpoints on the API v2 base URL. Blocking; each returns the
 * ApiResponse parsed into the given class.
 */
public class AccountApi {

    private static String url(String path) {
        // Plain concatenation with no separator added; every path passed in here starts with a
        // slash.
        return HostConfig.getApiV2Url() + path;
    }

    /** The signed-in user with the team and its settings. */
    public static ApiResponse<UserInfo> buildLoginParams() {
        return ApiClient.get(url("/auth/login-params"), UserInfo.class);
    }

    public static ApiResponse<AdminPermissions> getAdminPermissions() {
        return ApiClient.get(url("/pro/team/admin/permissions"), AdminPermissions.class);
    }

    public static ApiResponse<SubscriptionStatus> getSubscriptionStatus(String teamId) {
        // teamId goes into the path as given, not encoded; for example, team t1 gives
        // /pro/team/t1/subscription/status.
        return ApiClient.get(url("/pro/team/" + teamId + "/subscription/status"), SubscriptionStatus.class);
    }

    /** Whether the address signs in by SSO: the data's authUrl is then the page to open. */
    public static ApiResponse<SSOLoginData> fetchSsoLoginData(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        return ApiClient.postWithBody(url("/auth/sso/login-data"), body.toString(), SSOLoginData.class);
    }

    public static ApiResponse<ApiResponse> requestPasswordReset(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        return ApiClient.postWithBody(url("/auth/reset-password"), body.toString(), ApiResponse.class);
    }

    public static ApiResponse<ApiResponse> sendPasswordResetEmail(String email) {
        // Same request as requestPasswordReset; it only delegates.
        return requestPasswordReset(email);
    }

    public static ApiResponse<ApiResponse> sendEmailValidation(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        return ApiClient.postWithBody(url("/auth/validation-email"), body.toString(), ApiResponse.class);
    }

    public static ApiResponse<ApiResponse> validateEmail(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        return ApiClient.postWithBody(url("/auth/validate-email"), body.toString(), ApiResponse.class);
    }

    /**
     * No year is sent, and visibleToOthers travels as allowSeeMyBirthday; for example, (true, 3,
     * 14) gives {"month":3,"day":14,"allowSeeMyBirthday":true}.
     */
    public static ApiResponse<Object> updateBirthDate(boolean visibleToOthers, int month, int day) {
        JsonObject body = new JsonObject();
        body.addProperty("month", month);
        body.addProperty("day", day);
        body.addProperty("allowSeeMyBirthday", visibleToOthers);
        return ApiClient.put(url("/account/birthday"), body.toString(), Object.class);
    }

    public static ApiResponse<TeamInvitationData> getTeamInvitation(String invitationId) {
        return ApiClient.get(url("/pro/team/invitation/" + invitationId), TeamInvitationData.class);
    }

    /** Joins the invitation's team with the signed-in account. */
    public static ApiResponse<UserAuthInfo> registerInvitedUser(String teamName, String email, String firstName, String lastName, String invitationId) {
        // With a null password the body has no password key at all.
        return registerInvitedUserWithPassword(teamName, email, null, firstName, lastName, invitationId);
    }

    public static ApiResponse<UserAuthInfo> registerInvitedUserWithPassword(String teamName, String email, String password, String firstName, String lastName, String invitationId) {
        JsonObject body = registration(teamName, email, firstName, lastName);
        // Only a non-null password is added, which is how the variant above reaches the same
        // endpoint without one.
        if (password != null) body.addProperty("password", password);
        body.addProperty("invitationId", invitationId);
        return ApiClient.postWithBody(url("/auth/register/invited"), body.toString(), UserAuthInfo.class);
    }

    /** Creates a team named teamName with a new account. */
    public static ApiResponse<UserAuthInfo> registerTeam(String teamName, String email, String password, String firstName, String lastName) {
        JsonObject body = registration(teamName, email, firstName, lastName);
        // The password is always added, unlike registerTeamNoPassword, which posts to the same
        // path without it.
        body.addProperty("password", password);
        return ApiClient.postWithBody(url("/auth/register/team"), body.toString(), UserAuthInfo.class);
    }

    /** Creates a team named teamName for the signed-in account. */
    public static ApiResponse<UserAuthInfo> registerTeamNoPassword(String teamName, String email, String firstName, String lastName) {
        return ApiClient.postWithBody(url("/auth/register/team"), registration(teamName, email, firstName, lastName).toString(), UserAuthInfo.class);
    }

    /**
     * Shared by the three registration methods; callers add password and invitationId after these
     * fields.
     */
    private static JsonObject registration(String teamName, String email, String firstName, String lastName) {
        JsonObject body = new JsonObject();
        body.addProperty("teamName", teamName);
        body.addProperty("email", email);
        body.addProperty("firstName", firstName);
        body.addProperty("lastName", lastName);
        // The push registration id is read from AppPreferences at each call, so every registration
        // body carries the current id under pnDeviceId, the same key logout in AccountApi2 uses.
        body.addProperty("pnDeviceId", AppPreferences.getFcmRegistrationId());
        return body;
    }
}
