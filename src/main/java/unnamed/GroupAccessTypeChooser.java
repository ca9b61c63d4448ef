/*
 * Backs the group creation screen. It holds the chosen access type, builds the initial form data
 * and the type rows, and sends the save request. The privateOnly flag set at construction pins the
 * type to PRIVATE and hides the other choices. saveGroup keeps the group the server returns. Only
 * once that group exists can setEditMode(true) take effect, so that later saves go to updateGroup
 * with that group's id instead of creating another group.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvovel.component.group.groupEditing.GroupEditingModel;
import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.GroupCreateUpdateResponse;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.groupEditing.InitialData;
import com.cyvovel.network.imageLoading.ImageCategory;
import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a new group: the user picks its access type (only private when the screen was
 * opened to create a private group). Once created, further saves update that group.
 */
public class GroupAccessTypeChooser implements GroupEditingModel {
    protected final Activity activity;
    /**
     * When true the type stays PRIVATE: setAccessType ignores every value, getTypeItems offers
     * only the private row and getInitialData shows no type label.
     */
    private final boolean privateOnly;
    /**
     * Starts as PRIVATE, so a group saved without any pick is private.
     */
    protected GroupAccessType type = GroupAccessType.PRIVATE;
    protected boolean editing;
    /**
     * Null until a save returns valid data; each successful save then replaces it with the group
     * the server returned.
     */
    protected Group group;

    public GroupAccessTypeChooser(Activity activity, boolean createPrivateGroup) {
        this.activity = activity;
        this.privateOnly = createPrivateGroup;
    }

    @Override
    public InitialData getInitialData() {
        InitialData data = new InitialData();
        data.name = "";
        data.description = "";
        data.title = R.string.group_editing_title_create;
        // A resource of 0 means no type label is shown, which fits the private-only case where the
        // type cannot change.
        data.displayTypeResource = privateOnly ? 0 : getTypeDisplayResource();
        data.color = TeamColorHelper.getTeamColor();
        data.actionLabel = R.string.common_create;
        return data;
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    @Override
    public List<CommunityAvatar> getCommunityAvatars() {
        return GroupResults.getCommunityAvatars();
    }

    @Override
    public int getTypeDisplayResource() {
        // Every type other than PUBLIC and PUBLIC_APPLY falls to the private label.
        switch (type) {
            case PUBLIC:
                return R.string.group_editing_type_public;
            case PUBLIC_APPLY:
                return R.string.group_editing_type_public_apply;
            default:
                return R.string.group_editing_type_private;
        }
    }

    @Override
    public List<InitialData.TypeItem> getTypeItems() {
        List<InitialData.TypeItem> items = new ArrayList<>();
        // The private row always comes first; the two public rows follow only when the type may be
        // chosen.
        items.add(typeItem(GroupAccessType.PRIVATE, R.string.group_editing_type_private, R.string.group_editing_type_private_description));
        if (!privateOnly) {
            items.add(typeItem(GroupAccessType.PUBLIC_APPLY, R.string.group_editing_type_public_apply, R.string.group_editing_type_public_apply_description));
            items.add(typeItem(GroupAccessType.PUBLIC, R.string.group_editing_type_public, R.string.group_editing_type_public_description));
        }
        return items;
    }

    @Override
    public GroupAccessType getType() {
        return type;
    }

    @Override
    public void setAccessType(GroupAccessType clicked) {
        // A null pick leaves the previous type in place.
        if (!privateOnly && clicked != null) {
            type = clicked;
        }
    }

    /** The picked picture of an OK result; null otherwise. */
    @Override
    public String getPickedImagePath(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result that carries a picked media entry
        // yields its path.
        return resultCode == Activity.RESULT_OK ? GroupResults.getImagePath(data) : null;
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Edit mode needs a group to update: true before a successful save still leaves editing
        // false, and saveGroup then creates a new group.
        this.editing = editMode && group != null;
    }

    /**
     * A newly picked picture is uploaded first; the chosen type sets the access flags. Creates the
     * group, or updates it once it exists.
     */
    @Override
    public ApiResponse<GroupCreateUpdateResponse> saveGroup(GroupCommonRequestData data) {
        // Only a changed avatar with a local file is uploaded; otherwise groupAvatar passes
        // through unchanged as the file id.
        boolean picked = data.isAvatarChanged && data.filePath != null;
        data.fileId = GroupResults.resolveFileId(picked ? data.filePath : data.groupAvatar, picked, ImageCategory.GROUP_MAIN);
        // When typeData is false the chosen type decides the flags: PRIVATE gives isPublic false
        // and isPublicApply false, PUBLIC gives true and false, and PUBLIC_APPLY gives true and
        // true.
        if (!data.typeData) {
            data.isPublic = type != GroupAccessType.PRIVATE;
            data.isPublicApply = type == GroupAccessType.PUBLIC_APPLY;
        }
        ApiResponse<GroupCreateUpdateResponse> response;
        if (editing) {
            // The update targets the group stored by an earlier successful save, so its id
            // overrides whatever id the request data held.
            data.id = group._id();
            response = GroupApi2.updateGroup(data);
        } else {
            response = GroupApi2.createGroup(data);
        }
        // A failed response leaves the stored group as it was; the response is returned either way
        // for the caller to inspect.
        if (response.hasValidData()) {
            group = response.getData().toGroup();
        }
        return response;
    }

    @Override
    public Group getGroup() {
        return group;
    }

    private static InitialData.TypeItem typeItem(GroupAccessType type, int title, int subTitle) {
        InitialData.TypeItem item = new InitialData.TypeItem();
        item.type = type;
        item.title = title;
        item.subTitle = subTitle;
        return item;
    }
}
