/*
 * Pairs a group member with one of six view types, both given to the single constructor and kept
 * in public fields.
 */
package com.cyvovel.model.viewModel;

import com.cyvovel.model.entity.GroupMember;

public class ViewMember {

    public enum ViewType { MEMBER, ADMIN, INVITED_MEMBER, GUEST, OWNER_SELECTION, UNDEFINED }
    public ViewType viewType;
    public GroupMember groupMember;

    public ViewMember (ViewType type, GroupMember groupMember){
        viewType = type;
        this.groupMember = groupMember;
    }

}
