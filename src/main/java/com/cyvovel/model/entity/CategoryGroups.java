/*
 * Group list wrapper whose process runs process on every GroupSearchData in groups, which starts
 * empty.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class CategoryGroups implements Processor {
    public List<GroupSearchData> groups = new ArrayList<>();

    @Override
    public void process() {
        for (GroupSearchData group : groups) {
            group.process();
        }
    }
}
