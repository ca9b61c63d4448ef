package com.cyvovel.model.type;

import java.util.Locale;

/**
 * Search scopes. toString gives the path segment of the search API, e.g. "users".
 */
public enum SearchType {
    ALL,
    USERS,
    POSTS,
    CHATS,
    GROUPS,
    PAGES;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
