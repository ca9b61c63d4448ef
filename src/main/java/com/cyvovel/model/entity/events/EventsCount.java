package com.cyvovel.model.entity.events;

/**
 * Event counters of a group or of the user: pending invitations, birthdays, past events, and the
 * upcoming events the user hosts (owned may be absent).
 */
public class EventsCount {
    public int invitations;
    public int birthdays;
    public int past;
    public Owned owned;

    public static class Owned {
        public int upcoming;
    }
}
