/*
 * Holds the navigation calls the presenter makes; EMPTY is what the presenter holds before attach
 * and after detach.
 */
package com.cyvovel.ui.component.publicDirectory;

import com.cyvovel.model.entity.GroupSearchData;

public interface GroupNavigator {

    void openGroupInfo(GroupSearchData group, boolean openQuestionsTab);

    void openGroupEvents(GroupSearchData group);

    void joinGroup(GroupSearchData group);

    GroupNavigator EMPTY = new EmptyGroupSearchListener();
}
