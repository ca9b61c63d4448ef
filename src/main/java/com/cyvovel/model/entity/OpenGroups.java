package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

/**
 * List of group search results whose process() calls process on each group in turn.
 */
public class OpenGroups implements Processor {
    public List<GroupSearchData> groups = new ArrayList<>(0);

    @Override
    public void process() {
        for (GroupSearchData group : groups) {
            group.process();
        }
    }
}
