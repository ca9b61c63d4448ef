/*
 * Wraps a group's folder list. getNotEmptyFolders returns a new list in the same order, dropping
 * folders with zero or negative counts.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupFolders {
    public List<GroupFolder> folders = new ArrayList<>();

    /**
     * The folders that hold at least one file.
     */
    public List<GroupFolder> getNotEmptyFolders() {
        List<GroupFolder> result = new ArrayList<>();
        for (GroupFolder folder : folders) {
            if (folder.files > 0) {
                result.add(folder);
            }
        }
        return result;
    }
}
