/*
 * Picks the upload callback for an upload's type. Avatar and cover uploads get their own callbacks
 * built from the group fields, and the cover callback also takes the crop size. Any other type
 * yields null, which callers must handle.
 */
package unnamed;

import com.cyvovel.model.entity.avatarUploading.UploadingData;

public class UploadTaskFactory {
    public static UploadCallback create(UploadingData data) {
        // A null type throws NullPointerException at the switch.
        switch (data.type) {
            case USER_AVATAR:
                return new ProfileImageUploadListener(data.groupId, data.groupName);
            case USER_COVER_IMAGE:
                return new CoverUploadCallback(data.groupId, data.groupName, data.croppedRectWidth, data.croppedRectHeight);
            default:
                return null;
        }
    }
}
