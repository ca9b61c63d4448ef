/*
 * Presenter for editing an existing group. It fills the form from the held group. saveGroup sends
 * the update and rebuilds the local group from the response merged with current and submitted
 * values. It stores the rebuilt group and refreshes the matching chat thread. setEditMode only
 * broadcasts update events.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.GroupCreateUpdateResponse;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.groupEditing.InitialData;
import com.cyvovel.network.imageLoading.ImageCategory;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatThread;

import java.util.List;

public abstract class GroupSettingsPresenter extends GroupAccessHandler {
    /**
     * Both stores come from the application component when the presenter is built, so an
     * application context must exist by then.
     */
    private GroupLocalDataSource groupDataSource = new GroupLocalDataSource(((App) BaseApplication.requireAppContext()).getComponent().provideDatabase());
    private ChatThreadStore chatThreadStore = ((App) BaseApplication.requireAppContext()).getComponent().provideChatThreadStore();
    protected Group group;

    @Override
    public List<CommunityAvatar> getCommunityAvatars() {
        List<CommunityAvatar> avatars = super.getCommunityAvatars();
        // The current avatar goes first, with id -1. This needs the list from super to be mutable.
        if (!TextUtils.isEmpty(this.group.groupAvatar())) {
            avatars.add(0, new CommunityAvatar(-1, this.group.groupAvatar()));
        }
        return avatars;
    }

    @Override
    public InitialData getInitialData() {
        InitialData initialData = new InitialData();
        initialData.name = this.group.name();
        initialData.description = this.group.descriptionPlain();
        initialData.color = this.group.groupColor();
        initialData.actionLabel = R.string.common_update;
        initialData.displayTypeResource = getTypeDisplayResource();
        initialData.title = R.string.group_settings_button_name_description_and_photo;
        return initialData;
    }

    @Override
    public Group getGroup() {
        return this.group;
    }

    @Override
    public int getTypeDisplayResource() {
        return 0;
    }

    @Override
    public ApiResponse<GroupCreateUpdateResponse> saveGroup(GroupCommonRequestData data) {
        // An empty name returns null without any request, so callers must handle null.
        if (TextUtils.isEmpty(data.name)) {
            return null;
        }
        data.id = this.group._id();
        // An empty fileId is sent when no avatar is given.
        data.fileId = data.groupAvatar == null ? "" : GroupResults.resolveFileId(data.groupAvatar, data.isAvatarChanged, ImageCategory.GROUP_MAIN);
        handleRequest(data);
        ApiResponse<GroupCreateUpdateResponse> response = GroupApi2.updateGroup(data);
        // An invalid response is returned without saving anything.
        if (response.hasValidData()) {
            GroupCreateUpdateResponse group = response.getData();
            if (group != null) {
                // Role and permission flags are copied from the current group, and isConfirmed is
                // forced to true.
                group.roleEnum = this.group.roleEnum();
                group.isConfirmed = true;
                group.name = data.name;
                // Color.parseColor throws IllegalArgumentException for an unparsable color, and by
                // then the update has already been sent.
                group.groupColor = Color.parseColor(data.color);
                group.isTurnOnGroupChat = this.group.isTurnOnGroupChat();
                group.canModify = this.group.canModify();
                group.canPost = this.group.canPost();
                group.canComment = this.group.canComment();
                group.canInvite = this.group.canInvite();
                this.group = group.toGroup().toBuilder().setLastOpenTime(System.currentTimeMillis()).build();
                this.groupDataSource.saveGroup(this.group);
                // Only an existing thread is updated; it gets avatar, comment permission, color
                // and id from the response.
                ChatThread thread = this.chatThreadStore.getThreadById(this.group._id());
                if (thread != null) {
                    Group updatedGroup = group.toGroup();
                    thread = thread.toBuilder().setGroupAvatar(updatedGroup.groupAvatar()).setGroupCanComment(updatedGroup.canComment()).setGroupColor(updatedGroup.groupColor()).setGroupId(updatedGroup._id()).build();
                    this.chatThreadStore.saveThread(thread);
                }
            }
        }
        return response;
    }

    @Override
    public void setEditMode(boolean editMode) {
        // The flag is ignored; every call broadcasts three updates.
        Broadcasts.broadcastAction("communitiesUpdated");
        Broadcasts.broadcastAction("chatThreadsUpdated");
        Broadcasts.broadcastGroupUpdated(this.group);
    }

    protected GroupSettingsPresenter(Activity activity, Group group) {
        super(activity);
        this.group = group;
        this.accessType = group.groupAccessType();
    }
}
