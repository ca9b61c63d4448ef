/*
 * Carries a single participation type as a plain string.
 */
package com.cyvovel.model.entity.events;

public class EventParticipation {
    public String participationType;
}
