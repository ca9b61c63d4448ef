/*
 * Shared base for a group's settings screen. It supplies the title, name and color from the held
 * group, builds the common menu rows, and tags each row with an integer action id. When a row is
 * tapped, onAction turns that id into navigation. Ids with no case there are ignored unless a
 * subclass handles them. The provider also listens for the groupUpdated broadcast and swaps in the
 * new group, so later rows and actions read fresh data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvovel.component.group.groupEditing.GroupEditingActivity;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.initialization.CommonInitialItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.GroupQuestionSettingsActivity;
import com.cyvovel.ui.activity.HowMembersJoinSettingsActivity;
import com.cyvovel.ui.fragment.ChatSettingsFragment;

public abstract class GroupSettingsItemsBase implements SettingsItemsProvider {

    /**
     * Not final, because onIntent replaces it when an update for the same group arrives.
     */
    protected Group group;
    protected Activity activity;

    public GroupSettingsItemsBase(Activity activity, Group group) {
        this.group = group;
        this.activity = activity;
    }

    /** The rows every group's settings share; subclasses handle their own rows first. */
    @Override
    public void handleAction(int action, FragmentStarter starter) {
        onAction(action, starter);
    }

    public void onAction(int action, FragmentStarter fragmentStarter) {
        // Only 11, 16, 22 and 25 lead anywhere; any other id falls through without effect. 11, 16
        // and 25 are the ids built by createEditItem, createChatItem and
        // createProfileQuestionsItem.
        switch (action) {
            case 11:
                GroupEditingActivity.startWithGroup(activity, group);
                break;
            case 16:
                // Chat settings open as a fragment through the starter rather than as an activity,
                // titled with the same string as the chat row.
                fragmentStarter.startFragmentForResult(ChatSettingsFragment.Factory.newGroupInstance(group), R.string.group_settings_text_group_chat);
                break;
            case 22:
                HowMembersJoinSettingsActivity.Companion.start(activity, group);
                break;
            case 25:
                GroupQuestionSettingsActivity.launch(activity, group);
                break;
        }
    }

    @Override
    public String getName() {
        return group.name();
    }

    @Override
    public int getTitle() {
        return R.string.group_label_settings;
    }

    @Override
    public String[] getActions() {
        // This is the broadcast action that onIntent checks for, so the two strings must stay
        // equal.
        return new String[] {"groupUpdated"};
    }

    protected CommonInitialItem createChatItem() {
        return CommonInitialItem.createItem(16, R.string.group_settings_text_group_chat, R.drawable.ic_chat);
    }

    protected CommonInitialItem createEditItem() {
        return CommonInitialItem.createItem(11, R.string.group_settings_button_name_description_and_photo, R.drawable.ic_edit, true);
    }

    protected CommonInitialItem createPermissionsItem() {
        return CommonInitialItem.createItem(15, R.string.group_settings_permissions_label, R.drawable.ic_user);
    }

    protected CommonInitialItem createProfileQuestionsItem() {
        return CommonInitialItem.createItem(25, R.string.group_settings_label_profile_questions, R.drawable.ic_member_question, true);
    }

    @Override
    public int getColor() {
        return group.groupColor();
    }

    protected CommonInitialItem createJoinItem(boolean isXS) {
        return CommonInitialItem.createItem(17, R.string.group_settings_button_how_members_join, R.drawable.ic_member_join, isXS);
    }

    @Override
    public void onIntent(Intent intent) {
        // TextUtils.equals accepts a null action, so an intent without one is simply ignored.
        if(TextUtils.equals("groupUpdated", intent.getAction())) {
            Group updatedGroup = intent.getParcelableExtra("group");
            // Updates with no group extra, or for a group with a different id, are dropped, so the
            // held group is never replaced by another group.
            if(updatedGroup != null && TextUtils.equals(group._id(), updatedGroup._id())) {
                group = updatedGroup;
            }
        }
    }
}
