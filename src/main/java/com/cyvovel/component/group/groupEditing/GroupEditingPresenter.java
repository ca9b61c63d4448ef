/*
 * Actions the editing screen forwards to its presenter: loading data and avatars, choosing a type,
 * handling image results, saving and disposing running work.
 */
package com.cyvovel.component.group.groupEditing;

import android.content.Intent;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupCommonRequestData;

public interface GroupEditingPresenter {

    void loadInitialData();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onTypeSelected(GroupAccessType clicked);

    void onSaveClicked(GroupCommonRequestData requestData);

    void dispose();

    void loadCommunityAvatars();

    void showTypeSelection();
}
