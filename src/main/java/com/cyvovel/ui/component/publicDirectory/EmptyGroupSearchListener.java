/*
 * Implements GroupNavigator with callbacks that ignore every call, so opening events, opening info
 * or joining a group has no effect.
 */
package com.cyvovel.ui.component.publicDirectory;

import com.cyvovel.model.entity.GroupSearchData;

final class EmptyGroupSearchListener implements GroupNavigator {
    @Override
    public void openGroupEvents(GroupSearchData groupSearchData) {
    }

    @Override
    public void openGroupInfo(GroupSearchData groupSearchData, boolean showJoinOption) {
    }

    @Override
    public void joinGroup(GroupSearchData groupSearchData) {
    }
}
