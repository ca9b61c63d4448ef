/*
 * Builds a JSON body from a Profile's public fields, nests the six userStatus activity values
 * under "status", and sends it as a PUT to the profile/public path of the v2 API host. The parsed
 * ApiResponse from ApiClient is returned as is.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.profile.Profile;

public class PublicProfileUpdater extends ApiRequest {
    /**
     * Requires a non-null profile whose userStatus is non-null, because both are dereferenced
     * before any request is made.
     */
    public static ApiResponse updatePublicProfile(Profile profile) {
        String url = String.format("%s/profile/public", HostConfig.getApiV2Url());
        JsonObject status = new JsonObject();
        status.addProperty("listening", profile.userStatus.listening);
        status.addProperty("watching", profile.userStatus.watching);
        status.addProperty("eating", profile.userStatus.eating);
        status.addProperty("drinking", profile.userStatus.drinking);
        status.addProperty("reading", profile.userStatus.reading);
        status.addProperty("quoting", profile.userStatus.quoting);

        JsonObject json = new JsonObject();
        json.addProperty("text", profile.descriptionPlain);
        json.addProperty("job", profile.job);
        json.addProperty("email", profile.email);
        json.addProperty("phone", profile.phone);
        json.addProperty("currentCity", profile.currentCity);
        json.addProperty("interests", profile.interests);
        json.add("status", status);
        return ApiClient.put(url, JsonBodies.toBody(json), ApiResponse.class);
    }
}
