package unnamed;

import android.app.Activity;

import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.groupEditing.InitialData;

import java.util.Collections;
import java.util.List;

/** The model of an existing group's edit screen: starts from the group and saves updates to it. */
public class ExistingGroupEditor extends GroupSettingsPresenter {

    public ExistingGroupEditor(Activity activity, Group group) {
        super(activity, group);
    }

    /** The group keeps its access settings. */
    @Override
    protected void handleRequest(GroupCommonRequestData data) {
        data.isPublic = group.isPublic();
        data.isPublicApply = group.isPublicApply();
        data.canReshare = group.canReShare();
        data.showInPublicDirectory = group.showInPublicDirectory();
    }

    /** The type is not changed here, so there is nothing to choose. */
    @Override
    public List<InitialData.TypeItem> getTypeItems() {
        return Collections.emptyList();
    }
}
