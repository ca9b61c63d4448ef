/*
 * Chooses the group-editing model from the launching intent: a group extra yields an
 * ExistingGroupEditor for that group; otherwise a GroupAccessTypeChooser gets the
 * createPrivateGroup flag, which is false when absent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvovel.component.group.groupEditing.GroupEditingModel;
import com.cyvovel.model.entity.group.Group;

public class GroupEditingFactory {

    public static GroupEditingModel create(Activity activity, Intent intent){
        Group group = intent.getParcelableExtra("group");
        if (group == null) {
            boolean createPrivateGroup = intent.getBooleanExtra("createPrivateGroup", false);
            return new GroupAccessTypeChooser(activity, createPrivateGroup);
        } else {
            return new ExistingGroupEditor(activity, group);
        }
    }
}
