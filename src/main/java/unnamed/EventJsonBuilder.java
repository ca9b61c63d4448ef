package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Adds the group settings of a new group event to its JSON. */
public class EventJsonBuilder {
    public static String withGroupSettings(String eventJson, String groupId, boolean inviteEveryone, boolean allowPosting) {
        JsonObject json = new JsonParser().parse(eventJson).getAsJsonObject();
        json.addProperty("groupId", groupId);
        json.addProperty("everyoneCanInvite", inviteEveryone);
        json.addProperty("postToGroup", allowPosting);
        return json.toString();
    }
}
