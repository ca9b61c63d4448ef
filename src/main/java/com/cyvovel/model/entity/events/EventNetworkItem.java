/*
 * Wraps an event with the caller's participation, group and unread post count, and copies those
 * extras onto the event when processed. It also builds new events from form values and turns them
 * into the creation JSON, leaving out absent values.
 */
package com.cyvovel.model.entity.events;

import android.content.Context;

import com.cyvovel.model.entity.group.NetworkGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.Processor;

public class EventNetworkItem implements Processor {

    public Event event;
    public EventParticipation participation;
    public NetworkGroup group;
    public int unreadPostsCount;

    /**
     * This no-argument version also copies the participation type. The Context version does not,
     * so there participation keeps its earlier value.
     */
    @Override
    public void process() {
        event.process();
        if (participation != null) {
            event.participation = participation.participationType;
        }
        event.unreadPostsCount = unreadPostsCount;
    }

    public void process(Context context) {
        event.process(context);
        event.unreadPostsCount = unreadPostsCount;
    }

    /**
     * startDate and endDate are unboxed into long fields, so passing null throws a
     * NullPointerException.
     */
    public static EventNetworkItem createInstance(String name, String description, String location, Long startDate, Long endDate, Recurrence recurrence, String imageId, String eventType, int reminder, boolean allDay, boolean moderated, boolean everyoneCanInvite) {
        EventNetworkItem instance = new EventNetworkItem();
        instance.event = new Event();
        instance.event.name = name;
        instance.event.description = description;
        instance.event.location = location;
        instance.event.startDate = startDate;
        instance.event.endDate = endDate;
        instance.event.imageId = imageId;
        instance.event.eventType = eventType;
        instance.event.allDay = allDay;
        instance.event.moderated = moderated;
        instance.event.everyoneCanInvite = everyoneCanInvite;
        instance.event.recurrence = recurrence;
        instance.event.reminder = reminder;
        return instance;
    }

    /**
     * This changes event: a zero startDate is replaced with the current time before it is written.
     * String values are added only when they are non-null.
     */
    public JSONObject getCreationJson() {
        JSONObject result = new JSONObject();
        try {
            putConditionally(result, "name", event.name);
            if (event.startDate == 0) {
                event.startDate = System.currentTimeMillis();
            }
            // startDate is a primitive long, so it boxes to the Long overload and is always
            // written as a number. The boolean flags below likewise go through the Boolean
            // overload and are always written. An endDate of 0 is still sent as 0.
            putConditionally(result, "startDate", event.startDate);
            putConditionally(result, "endDate", event.endDate);
            putConditionally(result, "eventType", event.eventType);
            if (event.imageId != null) {
                JSONObject image = new JSONObject();
                putConditionally(image, "id", event.imageId);
                result.put("image", image);
            }
            putConditionally(result, "location", event.location);
            putConditionally(result, "description", event.description);
            putConditionally(result, "moderated", event.moderated);
            putConditionally(result, "allDay", event.allDay);
            putConditionally(result, "everyoneCanInvite", event.everyoneCanInvite);
            // The reminder is sent only when it is positive. Zero or a negative value leaves the
            // key out.
            if (event.reminder > 0) {
                result.put("reminder", event.reminder);
            }
            if (event.recurrence != null) {
                JSONObject recurrence = new JSONObject();
                putConditionally(recurrence, "type", event.recurrence.type);
                if (event.recurrence.daysOfWeek != null) {
                    JSONArray daysOfWeek = new JSONArray();
                    for (Integer day : event.recurrence.daysOfWeek) {
                        daysOfWeek.put(day.intValue());
                    }
                    recurrence.put("daysOfWeek", daysOfWeek);
                }
                if (event.recurrence.endsAfter != null) {
                    recurrence.put("endsAfter", event.recurrence.endsAfter.intValue());
                }
                if (event.recurrence.endsOn != null) {
                    recurrence.put("endsOn", event.recurrence.endsOn.longValue());
                }
                // every is unboxed without a null check, so a recurrence must have every set.
                recurrence.put("every", event.recurrence.every.intValue());
                result.put("recurrence", recurrence);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the partly filled object is still returned.
            Logger.logException(e);
        }
        return result;
    }

    /**
     * Stores the value's toString, so a non-string value is sent as text.
     */
    private void putConditionally(JSONObject json, String key, Object value) throws JSONException {
        if (value != null) {
            json.put(key, value.toString());
        }
    }

    private void putConditionally(JSONObject json, String key, Long value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    private void putConditionally(JSONObject json, String key, Boolean value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }
}
