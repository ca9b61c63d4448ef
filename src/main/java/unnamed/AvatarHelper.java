package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.pro.R;
import com.cyvovel.ui.camera.CapturedMedia;

/**
 * Picking a new avatar: the source chooser, and the image path from the camera's or the media
 * picker's result.
 */
public final class AvatarHelper {

    private AvatarHelper() {
    }

    /** Asks for gallery or camera; the callback opens the chosen one. */
    public static void pickMedia(Activity activity, AvatarUploader.Callback callback) {
        if (activity == null) return;
        String[] items = {activity.getString(R.string.common_gallery), activity.getString(R.string.feed_menu_camera)};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) callback.onGalleryClick();
                    else callback.onCameraClick();
                })
                .show();
    }

    /** The path of the photo taken ("cameraItem") or picked ("selectedMediaItem"); null if none. */
    public static String extractAvatar(Intent data) {
        if (data == null) return null;
        CapturedMedia captured = data.getParcelableExtra("cameraItem");
        if (captured != null) return captured.getActualPath();
        MediaEntry picked = data.getParcelableExtra("selectedMediaItem");
        return picked != null ? picked.getFileUrl() : null;
    }
}
