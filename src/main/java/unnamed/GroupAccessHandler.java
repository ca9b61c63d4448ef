/*
 * Base for group access models. It extracts the picked-image path from activity results, delegates
 * community avatars to GroupResults, reports a non-editing mode and stores an access type, and
 * leaves request handling to subclasses.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvovel.component.group.groupEditing.GroupEditingModel;
import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupCommonRequestData;

import java.util.List;

public abstract class GroupAccessHandler implements GroupEditingModel {

    /**
     * Null until setAccessType is called; getType returns it unchanged.
     */
    protected GroupAccessType accessType;

    protected Activity activity;


    protected GroupAccessHandler(Activity activity) {
        this.activity = activity;
    }

    protected abstract void handleRequest(GroupCommonRequestData requestData);

    @Override
    public String getPickedImagePath(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request codes 526, 535 or 536 yields a path; for example,
        // code 526 with a cancelled result returns null.
        if (resultCode == Activity.RESULT_OK && (requestCode == 526 ||
            requestCode == 535 ||
            requestCode == 536)
        ) {
            return GroupResults.getImagePath(data);
        }
        return null;
    }

    @Override
    public List<CommunityAvatar> getCommunityAvatars() {
        return GroupResults.getCommunityAvatars();
    }

    @Override
    public boolean isEditing() {
        // Always false in this base; subclasses may override it.
        return false;
    }

    @Override
    public GroupAccessType getType() {
        return accessType;
    }

    @Override
    public void setAccessType(GroupAccessType accessType) {
        this.accessType = accessType;
    }
}
