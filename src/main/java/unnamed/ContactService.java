package unnamed;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.Invitations;
import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel;

/**
 * Contact invitations on the API v2 base URL. Blocking. A refused invitation (limit reached)
 * carries an InvitationLimitModel.
 */
public class ContactService {

    /** Asks the user to become a contact; allowSeePosts shares the sender's posts with them. */
    public static ApiResponse<InvitationLimitModel> invite(String userId, boolean allowSeePosts) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("allowSeePosts", allowSeePosts);
        return ApiClient.postWithBody(HostConfig.getApiV2Url() + "/mycontacts/invite", body.toString(), InvitationLimitModel.class);
    }

    public static ApiResponse<InvitationLimitModel> sendInvite(String userId) {
        return invite(userId, true);
    }

    /** The pending invitations to the user: contacts, groups and suggestions. */
    public static ApiResponse<Invitations> fetchInvitations() {
        return ApiClient.get(HostConfig.getApiV2Url() + "/mycontacts/invitations", Invitations.class);
    }

    /** Succeeds when a user has the phone number. */
    public static ApiResponse<Object> find(String phoneNumber) {
        return ApiClient.get(String.format("%s/mycontacts/lookup?phone=%s", HostConfig.getApiV2Url(), android.net.Uri.encode(phoneNumber)), Object.class);
    }
}
