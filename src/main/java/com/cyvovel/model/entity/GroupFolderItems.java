/*
 * Holds a folder listing's rows; process() runs each row's process so every row gets its icon.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class GroupFolderItems implements Processor {
    public List<GroupFolderItem> list = new ArrayList<>();

    @Override
    public void process() {
        for (GroupFolderItem item : list) {
            item.process();
        }
    }
}
