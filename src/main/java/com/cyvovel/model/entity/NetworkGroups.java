/*
 * Holds a groups response split into confirmed and unconfirmed lists; process() runs each group's
 * process, and getGroups merges both lists.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.entity.group.NetworkGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class NetworkGroups implements Processor {
    public List<NetworkGroup> confirmedGroups = new ArrayList<>(0);
    public List<NetworkGroup> unconfirmedGroups = new ArrayList<>(0);

    /**
     * Unconfirmed groups come first in the result, and null lists are skipped. Each call returns a
     * new list, so callers can change it without touching these fields.
     */
    public List<NetworkGroup> getGroups() {
        final List<NetworkGroup> groups = new ArrayList<>();
        if (unconfirmedGroups != null) {
            groups.addAll(unconfirmedGroups);
        }
        if (confirmedGroups != null) {
            groups.addAll(confirmedGroups);
        }
        return groups;
    }

    @Override
    public void process() {
        if (confirmedGroups != null) {
            for (NetworkGroup networkGroup : confirmedGroups) {
                networkGroup.process();
            }
        }
        if (unconfirmedGroups != null) {
            for (NetworkGroup networkGroup : unconfirmedGroups) {
                networkGroup.process();
            }
        }

    }
}
