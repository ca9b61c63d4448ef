/*
 * Wraps a list of birthday items and processes each one in order. events must be non-null.
 */
package com.cyvovel.model.entity.events;

import java.util.List;

import unnamed.Processor;

public class EventBirthdayItems implements Processor {

    public List<EventBirthdayItem> events;

    @Override
    public void process() {
        for (EventBirthdayItem event : events) {
            event.process();
        }
    }
}
