/*
 * Keeps process-wide static sets of group ids registered for avatar uploads and for cover image
 * uploads, so that a second registration for the same group can be detected.
 */
package unnamed;

import com.cyvovel.model.entity.avatarUploading.UploadingData;

import java.util.HashSet;
import java.util.Set;

public class UploadingRegistry {
    private static Set<String> avatarGroupIds = new HashSet<>();
    private static Set<String> coverGroupIds = new HashSet<>();

    /**
     * Returns true only when the group id is newly added for its type; a duplicate, or any other
     * upload type, returns false.
     */
    public static boolean register(UploadingData data) {
        switch (data.type) {
            case USER_AVATAR:
                return avatarGroupIds.add(data.groupId);
            case USER_COVER_IMAGE:
                return coverGroupIds.add(data.groupId);
        }
        return false;
    }

    public static void unregister(UploadingData data) {
        switch (data.type) {
            case USER_AVATAR:
                avatarGroupIds.remove(data.groupId);
                break;
            case USER_COVER_IMAGE:
                coverGroupIds.remove(data.groupId);
                break;
        }
    }
}
