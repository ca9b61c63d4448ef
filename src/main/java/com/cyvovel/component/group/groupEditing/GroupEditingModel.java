/*
 * Data side of group editing. It supplies the initial form data, community avatars and access type
 * choices, and tracks the selected type and edit mode. It also extracts a picked image path from
 * an activity result and performs the save. The presenter calls getCommunityAvatars and saveGroup
 * on an IO thread.
 */
package com.cyvovel.component.group.groupEditing;

import android.content.Intent;

import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.GroupCreateUpdateResponse;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.groupEditing.InitialData;

import java.util.List;

import unnamed.ApiResponse;

public interface GroupEditingModel {
    InitialData getInitialData();

    boolean isEditing();

    List<CommunityAvatar> getCommunityAvatars();

    int getTypeDisplayResource();

    List<InitialData.TypeItem> getTypeItems();

    GroupAccessType getType();

    void setAccessType(GroupAccessType clicked);

    String getPickedImagePath(int requestCode, int resultCode, Intent data);

    void setEditMode(boolean editMode);

    ApiResponse<GroupCreateUpdateResponse> saveGroup(GroupCommonRequestData data);

    Group getGroup();
}
