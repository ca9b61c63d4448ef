/*
 * Plain serializable holder of a group's editable name, description and avatar-changed flag, plus
 * int display values, with a nested item pairing an access type with title values.
 */
package com.cyvovel.model.entity.groupEditing;

import com.cyvovel.model.entity.GroupAccessType;

import java.io.Serializable;

public class InitialData implements Serializable {
    public String name;
    public String description;
    public boolean isAvatarChanged;
    public int title;
    public int displayTypeResource;
    public int color;
    public int actionLabel;

    public static class TypeItem {
        public GroupAccessType type;
        public int title;
        public int subTitle;
    }
}
