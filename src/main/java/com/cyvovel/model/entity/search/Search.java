/*
 * Holds one search response's counts and its found users and groups, and prepares it by calling
 * process() on every user and group it holds.
 */
package com.cyvovel.model.entity.search;

import com.cyvovel.model.entity.GroupSearchData;

import java.util.List;

import unnamed.Processor;

public class Search implements Processor {

    public int count;
    public List<SearchUser> foundUsers;
    public List<GroupSearchData> foundGroups;
    public int foundUsersCount;
    public int foundGroupsCount;

    @Override
    public void process() {
        // Either list may be null and is then skipped.
        if (foundUsers != null) {
            for (SearchUser user : foundUsers) {
                user.process();
            }
        }
        if (foundGroups != null) {
            for (GroupSearchData group : foundGroups) {
                group.process();
            }
        }
    }
}
