/*
 * Creates a group through the API from an editor's request and keeps the created group locally.
 * getInitialData fills a blank form from three resource ids that each subclass supplies. saveGroup
 * checks the name, resolves the avatar into a file id, lets handleRequest adjust the request,
 * sends it, and on valid data marks the group confirmed and passes it to cacheGroup. cacheGroup
 * stores the group in the group database and as a community row, and sets the group and groupId
 * that getGroup and setEditMode read, so neither reflects a save until one has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.application.DataManager;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.GroupCreateUpdateResponse;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.groupEditing.InitialData;
import com.cyvovel.network.imageLoading.ImageCategory;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Community;
import com.cyvovel.util.TeamColorHelper;

import java.util.Collections;

public abstract class AbstractGroupEditor extends GroupAccessHandler {

    /**
     * Set by cacheGroup from the created group's _id; setEditMode(true) passes it to
     * removeGroupById.
     */
    protected String groupId;

    private Group group;

    protected abstract int getTitleRes();

    protected abstract int getColorRes();

    protected abstract int getDisplayTypeRes();

    protected AbstractGroupEditor(Activity activity) {
        super(activity);
    }

    @Override
    public InitialData getInitialData() {
        InitialData initialGroup = new InitialData();
        initialGroup.actionLabel = getTitleRes();
        initialGroup.title = R.string.common_new_group;
        initialGroup.description = "";
        initialGroup.name = "";
        initialGroup.isAvatarChanged = true;
        initialGroup.color = getColorRes();
        initialGroup.displayTypeResource = getDisplayTypeRes();
        return initialGroup;
    }

    @Override
    public Group getGroup() {
        return group;
    }

    @Override
    public ApiResponse<GroupCreateUpdateResponse> saveGroup(GroupCommonRequestData request) {
        // A null or empty name returns null with no network call, so callers must handle null as
        // well as an invalid response.
        if (TextUtils.isEmpty(request.name)) return null;

        request.fileId = request.groupAvatar == null ? ""
                : GroupResults.resolveFileId(request.groupAvatar, request.isAvatarChanged, ImageCategory.GROUP_MAIN);
        handleRequest(request);
        ApiResponse<GroupCreateUpdateResponse> response = GroupApi2.createGroup(request);
        // Only a response with valid data is cached; the cast requires that data to be a
        // NetworkGroup.
        if (response.hasValidData()) {
            ((NetworkGroup) response.getData()).isConfirmed = true;
            cacheGroup(response.getData().toGroup());
        }
        return response;
    }

    private void cacheGroup(Group group) {
        if (group != null) {
            groupId = group._id();
            this.group = group;
            GroupLocalDataSource localDataSource = new GroupLocalDataSource(App.Companion.getComponent().provideDatabase());
            localDataSource.saveGroup(group);
            App.Companion.getComponent().provideCommunityDatabase().insertAll(Collections.singletonList(
                    (Community) Community.FACTORY.creator.create(group._id(), group.name(), Community.Type.GROUP, TeamColorHelper.getTeamColor(), group.groupAvatar(), null,
                            group.canPost(), group.newPosts(), true, group.canComment(), 0L, false)
            ));
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Both broadcasts go out in either mode; only edit mode also removes the group.
        Broadcasts.broadcastAction("communitiesUpdated");
        Broadcasts.broadcastAction("chatThreadsUpdated");
        if (editMode) DataManager.Companion.createDataManager2(activity).removeGroupById(groupId);
    }
}
