/*
 * Processing runs each member's own process step in list order, and an empty list does nothing.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

/**
 * The owner and admins of a group.
 */
public class GroupAdmins implements Processor {
    public List<GroupMember> members = new ArrayList<>();

    @Override
    public void process() {
        for (GroupMember member : members) {
            member.process();
        }
    }
}
