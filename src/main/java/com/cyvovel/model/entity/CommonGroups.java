/*
 * Wrapper of common groups whose process runs process on each GroupSearchData; the list starts
 * empty.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class CommonGroups implements Processor {
    public List<GroupSearchData> groups = new ArrayList<>();

    @Override
    public void process() {
        for (GroupSearchData group : groups) {
            group.process();
        }
    }
}
