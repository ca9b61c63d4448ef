package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread badge counts of the user's groups.
 */
public class GroupsBagesData {
    public List<GroupBadge> list = new ArrayList<>();

    public static class GroupBadge {
        public String id;
        public int badge;
    }
}
