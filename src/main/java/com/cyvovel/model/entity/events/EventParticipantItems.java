/*
 * Holds a participant list and processes every item in order. A null list throws.
 */
package com.cyvovel.model.entity.events;

import java.util.List;

import unnamed.Processor;

public class EventParticipantItems implements Processor {

    public List<EventParticipantItem> participants;

    @Override
    public void process() {
        for (EventParticipantItem participant : participants) {
            participant.process();
        }
    }
}
