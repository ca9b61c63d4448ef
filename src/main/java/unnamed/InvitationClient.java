package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel;

/**
 * Invites people to the team by email. A refused invitation (limit reached) carries an
 * InvitationLimitModel.
 */
public class InvitationClient {

    // The endpoint is a guess: no file in the tree names the team invite route.
    // Body: {"emailInvitees":[{"email":"<address>"}]}, as TeamGuestsApi.inviteGuest sends it.
    public static ApiResponse<InvitationLimitModel> inviteContacts(String email) {
        JsonObject invitee = new JsonObject();
        invitee.addProperty("email", email);
        JsonArray list = new JsonArray();
        list.add(invitee);
        JsonObject body = new JsonObject();
        body.add("emailInvitees", list);
        return ApiClient.postWithBody(HostConfig.getApiV2Url() + "/pro/team/invite", body.toString(), InvitationLimitModel.class);
    }
}
