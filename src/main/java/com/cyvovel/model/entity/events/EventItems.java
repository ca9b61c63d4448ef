/*
 * Wraps a list of network event items and processes each one in order. The list must be non-null.
 */
package com.cyvovel.model.entity.events;

import java.util.List;

import unnamed.Processor;

public class EventItems implements Processor {

    public List<EventNetworkItem> events;

    @Override
    public void process() {
        for (EventNetworkItem event : events) {
            event.process();
        }
    }
}
