package com.cyvovel.model.entity.events;

import com.google.gson.JsonObject;

/**
 * Which push notifications the user gets for an event.
 */
public class EventParticipationSettings {
    public boolean emojiPush;
    public boolean commentPush;
    public boolean postPush;
    public boolean chatPush;

    /** The request body that stores these settings. */
    public JsonObject getCreationJson() {
        JsonObject json = new JsonObject();
        json.addProperty("emojiPush", emojiPush);
        json.addProperty("commentPush", commentPush);
        json.addProperty("postPush", postPush);
        json.addProperty("chatPush", chatPush);
        return json;
    }
}
