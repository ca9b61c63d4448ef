/*
 * Callbacks the presenter uses to update the editing screen: initial data, avatars, the type
 * selector and label, a picked image, and save results or errors. Results of background work
 * arrive here on the main thread.
 */
package com.cyvovel.component.group.groupEditing;

import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.groupEditing.InitialData;

import java.util.List;

public interface GroupEditingView {
    void showInitialData(InitialData initialData);

    void showPickedImage(String path);

    void showErrorCode(int statusCode);

    void showNameEmptyError();

    void showTypeText(int resId);

    void showCommunityAvatars(List<CommunityAvatar> avatars);

    void showTypeSelector(List<InitialData.TypeItem> typeItems, GroupAccessType type);

    void showSaveResult(boolean edited, Group group);

    void showGroup(Group group);
}
