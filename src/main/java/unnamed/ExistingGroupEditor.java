package unnamed;

import android.app.Activity;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.groupEditing.InitialData;
import com.cyvovel.pro.R;

/** The model of an existing group's edit screen: starts from the group and saves updates to it. */
public class ExistingGroupEditor extends GroupAccessTypeChooser {

    public ExistingGroupEditor(Activity activity, Group group) {
        super(activity, false);
        this.group = group;
        this.editing = true;
        if (group.isPublicApply()) {
            type = GroupAccessType.PUBLIC_APPLY;
        } else if (group.isPublic()) {
            type = GroupAccessType.PUBLIC;
        }
    }

    @Override
    public InitialData getInitialData() {
        InitialData data = new InitialData();
        data.name = group.name();
        data.description = group.descriptionPlain() == null ? "" : group.descriptionPlain();
        data.title = R.string.group_editing_title_edit;
        data.displayTypeResource = getTypeDisplayResource();
        data.color = group.groupColor();
        data.actionLabel = R.string.common_save;
        return data;
    }

    /** An existing group stays in edit mode. */
    @Override
    public void setEditMode(boolean editMode) {
        this.editing = true;
    }
}
