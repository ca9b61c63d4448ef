package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

/**
 * Members of a group that match a search.
 */
public class GroupSearch implements Processor {
    public List<GroupMember> members = new ArrayList<>();

    @Override
    public void process() {
        for (GroupMember member : members) {
            member.process();
        }
    }
}
