/*
 * Drives a group's settings screen: it builds the header, privacy label, action rows and menu
 * items from the Group and the current user's access, and opens whatever a picked menu id leads
 * to. Destructive actions (leave 22, delete 23, transfer 24) first confirm in a dialog and then
 * report their id through IndexListener.onIndexChanged. loadActionResult makes the matching
 * network call, and onMenuItemClick finishes the screen or broadcasts the change. The fields carry
 * state between these steps: getHeader sets hasPendingPosts, which getMenuItems reads, and dialog
 * input is kept in confirmationText and selectedUserId for later requests. The group is replaced
 * after refetches and matching groupUpdated broadcasts.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.application.HostConfig;
import com.cyvovel.component.eventLists.ui.EventTabActivity;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.group.PendingPostExist;
import com.cyvovel.model.entity.initialization.CommonInitialItem;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.FeedActivity;
import com.cyvovel.ui.activity.FilesActivity;
import com.cyvovel.ui.activity.GroupAlertsPreferencesActivity;
import com.cyvovel.ui.activity.GroupApplicationsActivity;
import com.cyvovel.ui.activity.GroupEventNotificationPreferencesActivity;
import com.cyvovel.ui.activity.GroupEventSettingsActivity;
import com.cyvovel.ui.activity.GroupMembersActivity;
import com.cyvovel.ui.activity.GroupPhotosActivity;
import com.cyvovel.ui.activity.MembersInviteActivity;
import com.cyvovel.ui.activity.MyPermissionsActivity;
import com.cyvovel.ui.activity.TransferOwnershipActivity;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingsPresenter2 implements ItemSource {
    /**
     * Local store of groups; transferOwnership saves the refreshed group here and onGroupLeft
     * removes it.
     */
    private GroupLocalDataSource groupRepo
            = new GroupLocalDataSource(((App) BaseApplication.requireAppContext()).getComponent().provideDatabase());
    private BaseActivity view;
    private Group group;
    private ChatThreadStore postRepo
            = ((App) BaseApplication.requireAppContext()).getComponent().provideChatThreadStore();
    /**
     * Stays false until checkPendingPosts runs, so the pending-posts menu row only appears after
     * getHeader has been called.
     */
    private boolean hasPendingPosts;
    /**
     * Set from the member picker result (request 543) and read when action 24 transfers ownership.
     */
    private String selectedUserId;
    /**
     * Password typed into the delete prompt; it is sent with the delete request for action 23.
     */
    private String confirmationText;


    public GroupSettingsPresenter2(BaseActivity view, Group group) {
        this.view = view;

        this.group = group;
        // Only managers subscribe to this group's live events.
        if (group.isManager()) {
            WsEventHandler.subscribeToGroup(group._id());
        }
    }

    @Override
    public String getDescription() {
        return this.group.descriptionPlain();
    }

    /**
     * ApiClient.get returns the response directly, so this request blocks the calling thread. The
     * flag becomes false whenever the response lacks valid data.
     */
    private boolean checkPendingPosts() {
        ApiResponse bo = ApiClient.get(
                String.format("%s/group/%s/pending/postsfeed/check",
                        HostConfig.getApiV3Url(), this.group._id()), PendingPostExist.class);
        this.hasPendingPosts = bo.hasValidData() && ((PendingPostExist) bo.getData()).exists;

        return this.hasPendingPosts;
    }

    @Override
    public HeaderInfo getHeader() {
        // Building the header also refreshes hasPendingPosts as a side effect.
        return new HeaderInfo(this.getMembersLabel(), this.checkPendingPosts());
    }

    @Override
    public String getPrivacyLabel() {
        // Both ternary branches return the public label, so a group that is public, public-apply
        // or both gets that label, and any other group is labelled private.
        if (this.group.isPublic() || this.group.isPublicApply()) {
            return this.group.isPublic() && this.group.isPublicApply()
                    ? this.view.getString(R.string.group_settings_label_public_group) :
                    this.view.getString(R.string.group_settings_label_public_group);
        }
        return this.view.getString(R.string.group_settings_label_private_group);
    }

    @Override
    public String getMembersLabel() {
        // membersCount picks the plural form and also fills the number into the pattern.
        return this.view.getResources().getQuantityString(R.plurals.group_label_members_pattern,
                this.group.membersCount(), this.group.membersCount());
    }

    @Override
    public List<Point3> getActions() {
        // Owners get delete (23) and transfer ownership (24). Non-owners with normal access in a
        // confirmed group get leave (22). Anyone else gets an empty list.
        List<Point3> actions = new ArrayList<>();
        if (this.group.isOwner()) {
            Point3 delete = Point3.of(23, R.string.group_settings_text_delete_group,
                    ContextCompat.getColor(this.view, R.color.app_gray));
            delete.markDirty();
            actions.add(delete);
            actions.add(Point3.of(24,
                    R.string.group_settings_label_transfer_group_ownership,
                    this.group.groupColor()));
        } else if (UserInfoCache.isNormalAccessType() && this.group.isConfirmed()) {
            Point3 delete = Point3.of(22, R.string.group_settings_text_leave_group,
                    ContextCompat.getColor(this.view, R.color.app_gray));
            delete.markDirty();
            actions.add(delete);
        }
        return actions;
    }

    @Override
    public boolean isNotUniversal() {
        return !this.group.isUniversal();
    }

    @Override
    public String[] getEventNames() {
        return new String[]{"groupUpdated", "groupApplicationsUpdated"};
    }

    @Override
    public String getAvatarUrl() {
        return this.group.groupAvatar();
    }

    @Override
    public int getColor() {
        return this.group.groupColor();
    }

    @Override
    public String getTitle() {
        return this.group.name();
    }

    @Override
    public List<CommonInitialItem> getMenuItems() {
        List<CommonInitialItem> menuItems = new ArrayList<>();

        // Each id added here is handled by the matching case in openMenuItem.
        if (this.group.isManager()) {
            menuItems.add(CommonInitialItem.createItem(11,
                    R.string.group_label_settings, R.drawable.ic_settings, true));
        }

        if (!this.group.isUniversal() && this.group.isConfirmed()) {
            menuItems.add(CommonInitialItem.createItem(12,
                    String.format("%s (%s)", this.view.getString(R.string.common_view_members),
                            this.group.membersCount()), R.drawable.ic_user, false));
            // Read from the local database, not from the server.
            long applicationCount = InvitationDbHelper.countMemberApplications(this.group._id());
            // Needs all three conditions: for example, a manager of a public-apply group with 2
            // stored applications gets the row, while the same group with 0 applications does not.
            boolean hasApplications
                    = this.group.isManager()
                    && this.group.isPublicApply()
                    && applicationCount > 0L;
            boolean withInvite;
            if (UserInfoCache.getUserInfo().canInviteGuests && this.group.canInvite()) {
                withInvite = true;
            } else {
                withInvite = false;
            }

            if (UserInfoCache.isNormalAccessType() && this.group.canInvite()) {
                // The last flag is true only when neither the guest-invite row nor the
                // applications row follows this one.
                menuItems.add(CommonInitialItem.createItem(13,
                        R.string.members_button_add_members_value, R.drawable.ic_member_invite,
                        !hasApplications && !withInvite));
            }

            if (withInvite) {
                // The flag is true only when no applications row follows.
                menuItems.add(CommonInitialItem.createItem(27,
                        R.string.pro_guests_label_invite_guests, R.drawable.ic_add_circle,
                        !hasApplications));
            }

            if (hasApplications) {
                menuItems.add(CommonInitialItem.createItem(14,
                        String.format("%s (%s)", this.view.getString(R.string.group_label_applied_to_join),
                                applicationCount), R.drawable.ic_member_apply, true));
            }

            // Reflects the most recent getHeader call, not a fresh check.
            if (this.hasPendingPosts) {
                menuItems.add(CommonInitialItem.createItem(28,
                        R.string.group_label_pending_posts, R.drawable.ic_pending_posts, true));
            }
        }

        if (this.group.isConfirmed()) {
            menuItems.add(CommonInitialItem.createItem(15,
                    R.string.common_events, R.drawable.ic_event));
        }

        // Photos and files are added for every group, confirmed or not.
        menuItems.add(CommonInitialItem.createItem(16,
                R.string.feed_button_albums_and_photos, R.drawable.ic_photos));
        menuItems.add(CommonInitialItem.createItem(17,
                R.string.pro_menu_text_files, R.drawable.ic_folder, true));

        if (this.group.isConfirmed()) {
            menuItems.add(CommonInitialItem.createItem(18,
                    R.string.group_settings_label_notification_preferences,
                    R.drawable.ic_notifications));
            menuItems.add(CommonInitialItem.createItem(19, R.string.group_settings_alerts_label,
                    R.drawable.ic_group_alerts, true));
            menuItems.add(CommonInitialItem.createItem(20,
                    R.string.group_settings_label_customize_profile, R.drawable.ic_edit));
            if (UserInfoCache.isNormalAccessType()) {
                menuItems.add(CommonInitialItem.createItem(21,
                        R.string.group_settings_label_my_permissions_and_preferences,
                        R.drawable.ic_accept, true));
            }
        }
        return menuItems;
    }

    @Override
    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 22:
            case 23:
                Broadcasts.broadcastAction("communitiesUpdated");
                Broadcasts.broadcastAction("chatThreadsUpdated");
                Intent data = new Intent();
                data.putExtra("groupId", this.group._id());
                this.view.setResult(Activity.RESULT_OK, data);
                this.view.finish();
                break;
            case 24:
                Broadcasts.broadcastGroupUpdated(this.group);
                break;
            case 26:
                return true;
        }
        return false;
    }

    @Override
    public void openMenuItem(int id, IndexListener callback) {
        switch (id) {
            case 11:
                GroupEventSettingsActivity.Companion.launch(this.view, this.group);
                break;
            case 12:
                GroupMembersActivity.start(this.view, this.group);
                break;
            case 14:
                GroupApplicationsActivity.start(this.view, this.group);
                break;
            case 15:
                EventTabActivity.start(this.view, this.group);
                break;
            case 16:
                GroupPhotosActivity.start(this.view, this.group);
                break;
            case 17:
                FilesActivity.start(this.view, this.group);
                break;
            case 18:
                GroupEventNotificationPreferencesActivity.start(this.view, this.group);
                break;
            case 19:
                GroupAlertsPreferencesActivity.Companion.launch(this.view, this.group);
                break;
            case 20:
                BaseUserInfo info = UserInfoCache.getUserInfo();
                ProfileActivity.start(this.view, this.group, info.getName(), info.id, true);
                break;
            case 21:
                MyPermissionsActivity.Companion.launch(this.view, this.group);
                break;
            case 22:
                DialogHelper.showConfirmation(
                        this.view,
                        this.view.getString(R.string.group_settings_text_leave_group_confirmation),
                        this.view.getString(R.string.common_yes),
                        this.view.getString(R.string.common_cancel),
                        (dialog, which) -> callback.onIndexChanged(id)
                );
                break;
            case 23:
                // The password is stored before the callback fires, so a later
                // loadActionResult(23) sends it.
                DialogHelper.showPasswordPrompt(this.view, this.view.getString(R.string.group_settings_confirmation_delete_group), password -> {
                    this.confirmationText = password;
                    callback.onIndexChanged(id);
                });
                break;
            case 24:
                TransferOwnershipActivity.start(this.view, this.group);
                break;
            case 25:
                ReportDialogs.showConfirmDialog(this.view, this.group.groupColor(), this.group._id(), true);
                break;
            case 13:
                MembersInviteActivity.Companion.start(this.view, this.group);
                break;
            case 27:
                MembersInviteActivity.Companion.start(this.view, this.group, true);
                break;
            case 28:
                FeedActivity.Launcher.start(this.view, this.group, null);
        }

    }

    @Override
    public ApiResponse loadActionResult(int id) {
        switch (id) {
            case 22:
                ApiResponse response = GroupApi2.leaveGroup(this.group._id());
                if (response.isSuccessful()) {
                    this.onGroupLeft(this.group._id());
                }
                return response;
            case 23:
                response = GroupApi2.deleteGroup(this.group._id(), this.confirmationText);
                if (response.isSuccessful()) {
                    this.onGroupLeft(this.group._id());
                }
                return response;
            case 24:
                return this.transferOwnership(this.selectedUserId);
            case 25:
                return GroupApi2.reportGroup(this.group.publicUrlId());
            case 26:
                ApiResponse<NetworkGroup> networkResponse = GroupApi2.getGroup(this.group._id());
                if (networkResponse.hasValidData()) {
                    this.group = networkResponse.getData().toGroup();
                }
                return networkResponse;
            default:
                // Any id without a case gets an empty response with status 404 instead of null.
                response = new ApiResponse<>();
                response.setStatusCode(404);
                return response;
        }
    }

    /**
     * Two requests run in order: set the owner, then refetch the group. The returned value is the
     * refetch response, so a failed refetch is reported even when the owner change succeeded, and
     * the local copy is then not updated.
     */
    private ApiResponse transferOwnership(String userId) {
        ApiResponse response = GroupApi2.setGroupOwner(this.group._id(), userId);

        if (!response.isSuccessful()) {
            return response;
        }
        response = GroupApi2.getGroup(this.group._id());
        if (response.hasValidData()) {
            this.group = ((NetworkGroup) response.getData()).toGroup();
            this.groupRepo.saveGroup(this.group);
            Broadcasts.broadcastGroupUpdated(this.group);
        }

        return response;
    }

    @Override
    public void onGroupUpdated(Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        switch (action.hashCode()) {
            case -583858884:
                if (action.equals("groupUpdated") && bundle != null) {
                    Group targetGroup = bundle.getParcelable("group");
                    if (targetGroup != null && TextUtils.equals(this.group._id(), targetGroup._id())) {
                        this.group = targetGroup;
                    }
                }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, IndexListener callback) {
        switch (requestCode) {
            case 549:
                if (resultCode == Activity.RESULT_OK) {
                    this.onMenuItemClick(22);
                }
                break;
            case 543:
                if (data != null) {
                    String name = data.getStringExtra("userName");
                    // Kept in a field because action 24 reads it later rather than taking it as a
                    // parameter.
                    this.selectedUserId = data.getStringExtra("userId");

                    DialogHelper.showConfirmation(
                            this.view,
                            this.view.getString(R.string.group_settings_text_transfer_ownership_confirmation, name),
                            this.view.getString(R.string.common_yes),
                            this.view.getString(R.string.common_cancel),
                            (dialog, which) -> this.onOwnershipTransferConfirmed(this.selectedUserId, name, callback)
                    );
                }
                break;
            case 550:
                callback.onIndexChanged(26);
                break;
        }

    }

    private void onOwnershipTransferConfirmed(String userId, String name, IndexListener callback) {
        // Only reports action 24; the transfer target is already held in selectedUserId.
        callback.onIndexChanged(24);
    }

    /**
     * Removes every local trace of the group: the broadcast, its chat threads, the stored copy and
     * its row in the communities list.
     */
    private void onGroupLeft(String groupId) {
        Broadcasts.broadcastExtra("groupLeftOrDeleted", "groupId", groupId);
        this.postRepo.deleteThreadById(groupId);
        this.groupRepo.removeGroup(groupId);
        ((App) BaseApplication.requireAppContext()).getComponent().provideCommunityDatabase().deleteCommunity(groupId);
    }


    // ItemSource members, on this class's own names.

    @Override
    public String getId() {
        return group._id();
    }

    @Override
    public void onItemClicked(int position, IndexListener listener) {
        // The position is passed on as a menu id, so callers must supply the ids used in
        // getMenuItems and getActions.
        openMenuItem(position, listener);
    }

    @Override
    public void handleIntent(Intent intent) {
        onGroupUpdated(intent);
    }

    @Override
    public boolean finishAction(int action) {
        return onMenuItemClick(action);
    }

    @Override
    public ApiResponse getResponse(int position) {
        // As with onItemClicked, the position is used directly as an action id, and unknown ids
        // yield the 404 response.
        return loadActionResult(position);
    }

    @Override
    public SourceInfo getInfo() {
        return getHeader();
    }

    @Override
    public String getSubtitle() {
        return getPrivacyLabel();
    }

    @Override
    public List<Point3> getEntries() {
        return getActions();
    }

    @Override
    public boolean isAvailable() {
        return isNotUniversal();
    }

    @Override
    public String[] getOptions() {
        return getEventNames();
    }

    @Override
    public List<CommonInitialItem> getInitialItems() {
        return getMenuItems();
    }
}
