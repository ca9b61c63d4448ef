/*
 * Builds the account menu and sends its clicks to the matching screens. buildOptions returns an
 * ordered list of OptionItems whose action ids match the cases in onMenuAction. Some items appear
 * only when the cached user info grants a permission or sets a flag. Any action id without a case
 * here goes to OptionsProvider, which handles only the developer settings id.
 */
package com.cyvovel.ui.component.options;

import android.content.Intent;
import android.content.res.Resources;

import com.cyvovel.component.eventLists.ui.EventTabActivity;
import com.cyvovel.component.feedback.FeedbackActivity;
import com.cyvovel.component.phoneContactsInvitation.InvitePhoneContactsActivity;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.AccountSettingsActivity;
import com.cyvovel.ui.activity.FilesActivity;
import com.cyvovel.ui.activity.GroupApplicationsActivity;
import com.cyvovel.ui.activity.SettingsActivity;
import com.cyvovel.ui.activity.TeamMembersActivity;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.multilogin.MyTeamsActivity;

import java.util.ArrayList;
import java.util.List;

class AccountOptionsProvider extends OptionsProvider {

    AccountOptionsProvider(BaseActivity host) {
        super(host);
    }

    @Override
    public void onMenuAction(int action) {
        switch (action) {
            // Ids 5 to 15 match the ids given to OptionItems in buildOptions; tapping an item
            // built with one of these ids opens the screen below it.
            case 5:
                BaseUserInfo userInfo = UserInfoCache.getUserInfo();
                ProfileActivity.launch(host, ContactsGroup.getInstance(), userInfo.getName(), userInfo.id);
                break;
            case 6:
                host.startActivity(new Intent(host, SettingsActivity.class));
                break;
            case 7:
                host.startActivity(new Intent(host, AccountSettingsActivity.class));
                break;
            case 8:
                host.startActivity(new Intent(host, FeedbackActivity.class));
                break;
            case 9:
                EventTabActivity.start(host, ContactsGroup.getInstance());
                break;
            case 10:
                host.startActivity(new Intent(host, TeamMembersActivity.class));
                break;
            case 11:
                host.startActivity(new Intent(host, FilesActivity.class));
                break;
            case 12:
                host.startActivity(new Intent(host, InvitePhoneContactsActivity.class)
                            .putExtra("group", ContactsGroup.getInstance()));
                break;
            case 13:
                // This case can only be reached from the item that is added when the user has
                // multiple accounts.
                host.startActivity(new Intent(host, MyTeamsActivity.class));
                break;
            case 14:
                host.startActivity(new Intent(host, com.cyvovel.ui.activity.TeamEditingActivity.class));
                break;
            case 15:
                GroupApplicationsActivity.start(host, ContactsGroup.getInstance());
                break;
            // This includes 12235533, which the base class turns into the debug settings screen;
            // any other unmatched id does nothing.
            default:
                super.onMenuAction(action);
                break;
        }
    }

    @Override
    public List<OptionItem> buildOptions() {
        Resources res = host.getResources();
        // Seven items are always added, and up to five more depend on the user's permissions and
        // flags, so the menu has between 7 and 12 rows in the order they are added here.
        List<OptionItem> items = new ArrayList<>();
        // View type 1 is the avatar header: OptionsAdapter loads the user's avatar into the icon
        // view and returns before setting the icon, so ic_user is never shown on this row.
        items.add(new OptionItem(5, 1, res.getString(R.string.user_profile_button_profile), 0, R.drawable.ic_user));
        // A single padding value is applied to all four sides of the icon.
        items.add(new OptionItem(7, 0, res.getString(R.string.account_label_my_account), res.getDimensionPixelSize(R.dimen.dimen_above_bigger), R.drawable.ic_account));

        //display invite ppl item only if user has permissions
        if(UserInfoCache.getUserInfo().hasInviteMemberPermissions()) {
            int paddingLeft = res.getDimensionPixelSize(R.dimen.dimen_above_bigger);
            int paddingTop = res.getDimensionPixelSize(R.dimen.dimen_middle_above);
            int paddingRight = res.getDimensionPixelSize(R.dimen.dimen_middle_above);
            int paddingBottom = res.getDimensionPixelSize(R.dimen.dimen_normal);
            // The order is left, top, right, bottom, which is how OptionsAdapter passes these
            // values to setPadding.
            int[] padding = {paddingLeft, paddingTop, paddingRight, paddingBottom};
            items.add(new OptionItem(12, 0,
                    res.getString(R.string.contacts_text_invite_team), padding, R.drawable.ic_contact_add));
        }
        items.add(new OptionItem(10, 0, res.getString(R.string.pro_menu_text_team_members), res.getDimensionPixelSize(R.dimen.dimen_big), R.drawable.ic_profile));
        // View type 2 shows the contact invitation count, the same count as the More tab's badge.
        items.add(new OptionItem(15, 2, res.getString(R.string.contacts_request), res.getDimensionPixelSize(R.dimen.dimen_above_bigger), R.drawable.ic_contact_add));
        // Team name and colour: for the owner, or an admin allowed to change them.
        if (UserInfoCache.getUserInfo().hasEditTeamPermissions()) {
            items.add(new OptionItem(14, 0, res.getString(R.string.pro_menu_text_edit_team), res.getDimensionPixelSize(R.dimen.dimen_above_bigger), R.drawable.ic_team));
        }

        // Every condition reads the cache again each time the menu is built, so a rebuild after a
        // team switch uses the new user's flags.
        if (UserInfoCache.getUserInfo().multipleAccounts) {
            items.add(new OptionItem(13, 0, res.getString(R.string.pro_menu_my_teams), res.getDimensionPixelSize(R.dimen.dimen_above_bigger), R.drawable.ic_team));
        }
        if(!UserInfoCache.isSGG()) items.add(new OptionItem(9, 0, res.getString(R.string.common_events), res.getDimensionPixelSize(R.dimen.dimen_above_bigger), R.drawable.ic_event));
        if (UserInfoCache.isNormalAccessType()) {
            items.add(new OptionItem(11, 0, res.getString(R.string.pro_menu_text_files), res.getDimensionPixelSize(R.dimen.dimen_above_bigger), R.drawable.ic_file));
        }
        items.add(new OptionItem(8, 0, res.getString(R.string.menu_text_feedback), res.getDimensionPixelSize(R.dimen.dimen_above_bigger), R.drawable.ic_feedback));
        items.add(new OptionItem(6, 0, res.getString(R.string.menu_text_settings), res.getDimensionPixelSize(R.dimen.dimen_big), R.drawable.ic_settings));
        // The developer settings, handled by the base class.
        items.add(new OptionItem(12235533, 0, res.getString(R.string.menu_text_developer_settings), res.getDimensionPixelSize(R.dimen.dimen_big), R.drawable.ic_settings));
        // The list is a mutable ArrayList, which buildItems in the base class needs when it
        // inserts a header at index 0.
        return items;
    }
}
