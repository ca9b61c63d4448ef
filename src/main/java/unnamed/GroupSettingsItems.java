/*
 * Builds the list of settings rows for a group and routes row actions. buildItems decides which
 * rows appear from whether the current user owns the group, and createFragment shows that list
 * under the settings title. handleAction opens screens for two action codes and passes the rest to
 * the base class.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.initialization.CommonInitialItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.HowMembersJoinSettingsActivity;
import com.cyvovel.ui.fragment.GroupPermissionFragment;
import com.cyvovel.ui.fragment.InitialItemsSettingsFragment;

import java.util.ArrayList;

public class GroupSettingsItems extends GroupSettingsItemsBase {

    public GroupSettingsItems(Activity activity, Group group) {
        super(activity, group);
    }

    @Override
    public ArrayList<CommonInitialItem> buildItems() {
        // The order is fixed: edit, join, permissions, profile questions, chat. A non-owner sees
        // three rows and an owner sees five.
        ArrayList<CommonInitialItem> items = new ArrayList<>();

        items.add(createEditItem());
        items.add(createJoinItem(false));
        if (group.isOwner()) {
            items.add(createPermissionsItem());
        }
        items.add(createProfileQuestionsItem());
        if (group.isOwner()) {
            items.add(createChatItem());
        }
        return items;
    }

    @Override
    public Fragment createFragment() {
        // Rebuilds the items on every call, so ownership is re-read each time a fragment is
        // created.
        return InitialItemsSettingsFragment.Factory.newInstance(buildItems(), R.string.group_label_settings);
    }

    @Override
    public void handleAction(int action, FragmentStarter starter) {
        switch (action) {
            case 15: // group permissions
                starter.startFragmentForResult( GroupPermissionFragment.Companion.newInstance(GroupPermissionFragment.PermissionLevel.CONTRIBUTING, group),
                        R.string.group_settings_button_group_permissions );
                break;
            case 17: // how members join
                HowMembersJoinSettingsActivity.Companion.start(activity, group);
                break;
            default:
                super.handleAction(action, starter);
        }
    }
}
