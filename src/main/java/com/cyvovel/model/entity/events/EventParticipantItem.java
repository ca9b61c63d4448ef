/*
 * Pairs a participant with an is-contact flag and copies the flag onto the participant before
 * processing it. participant must be non-null.
 */
package com.cyvovel.model.entity.events;

import com.cyvovel.model.EventParticipant;

import unnamed.Processor;

public class EventParticipantItem implements Processor {

    public boolean isContact;
    public EventParticipant participant;

    @Override
    public void process() {
        this.participant.isContact = isContact;
        this.participant.process();
    }
}
