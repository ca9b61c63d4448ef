package com.cyvovel.model.entity.events;

/**
 * Event counters of a group or of the user: pending invitations, birthdays, past and hosted events.
 */
public class EventsCount {
    public int invitations;
    public int birthdays;
    public int past;
    public int owned;
}
