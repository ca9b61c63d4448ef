/*
 * Static helpers for a group or event picture. Three picker methods wrap their own listener
 * interfaces around one gallery-or-camera dialog. getImagePath reads the picker's result intent,
 * and loadAvatars fetches the server's default pictures. resolveFileId and getAvatarUrl upload a
 * picked file through AttachmentUploader and return the id the server gives it. The avatar and
 * upload calls return only once the server has answered.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.AttachmentResponse;
import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.network.imageLoading.ImageCategory;
import com.cyvovel.pro.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking a group or event picture: the gallery-or-camera choice, the picker's result, the
 * default avatars, and the upload of a picked file.
 */
public final class GroupResults {

    /** Gallery or camera, as the picture dialogs offer them. */
    public interface Callback {
        void onGalleryClick();

        void onCameraClick();
    }

    /**
     * Offers the same two choices as Callback; each listener type reaches the same dialog through
     * its own show method.
     */
    public interface PhotoSourceListener {
        void onGalleryClick();

        void onCameraClick();
    }

    public interface ImageSourceListener {
        void onGallerySelected();

        void onCameraSelected();
    }

    private GroupResults() {
    }

    /**
     * Row 0 of the dialog runs gallery and any other row runs camera.
     */
    private static void choose(Context context, Runnable gallery, Runnable camera) {
        CharSequence[] items = {context.getString(R.string.media_picker_option_gallery), context.getString(R.string.media_picker_option_camera)};
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> (which == 0 ? gallery : camera).run())
                .show();
    }

    public static void show(Context context, Callback callback) {
        choose(context, callback::onGalleryClick, callback::onCameraClick);
    }

    public static void showPhotoSourceDialog(Context context, PhotoSourceListener listener) {
        choose(context, listener::onGalleryClick, listener::onCameraClick);
    }

    public static void showImageSourcePicker(Context context, ImageSourceListener listener) {
        choose(context, listener::onGallerySelected, listener::onCameraSelected);
    }

    /** Path of the picture that the media picker or the camera returned; null without one. */
    public static String getImagePath(Intent data) {
        if (data == null) {
            return null;
        }
        // A single picked item is read first, and only when it is absent is the first entry of a
        // picked list used; an empty list or a value that is not a MediaEntry yields null.
        Serializable item = data.getSerializableExtra("selectedMediaItem");
        if (item == null) {
            Serializable list = data.getSerializableExtra("selectedMediaList");
            item = list instanceof List && !((List<?>) list).isEmpty() ? (Serializable) ((List<?>) list).get(0) : null;
        }
        return item instanceof MediaEntry ? ((MediaEntry) item).getFilePath() : null;
    }

    public static String readAvatarResult(Intent data) {
        return getImagePath(data);
    }

    /** The server's default group pictures (blocking). */
    public static List<CommunityAvatar> getCommunityAvatars() {
        return loadAvatars("/group/avatars");
    }

    /** The server's default event pictures (blocking). */
    public static List<CommunityAvatar> getDefaultAvatars() {
        return loadAvatars("/event2/avatars");
    }

    private static List<CommunityAvatar> loadAvatars(String path) {
        List<CommunityAvatar> avatars = new ArrayList<>();
        // The body is requested untyped and parsed by hand, because it may be either an object
        // holding an avatars array or a bare array.
        ApiResponse<Object> response = ApiClient.get(HostConfig.getApiV2Url() + path, Object.class);
        if (response.isSuccess() && response.getBody() != null) {
            JsonElement json = new JsonParser().parse(response.getBody());
            if (json.isJsonObject() && json.getAsJsonObject().has("avatars")) {
                json = json.getAsJsonObject().get("avatars");
            }
            // A failed or empty response, or a body that is still not an array after unwrapping,
            // gives an empty list.
            if (json.isJsonArray()) {
                // Ids follow the array order from 0, so the third URL gets id 2.
                int id = 0;
                for (JsonElement url : json.getAsJsonArray()) {
                    avatars.add(new CommunityAvatar(id++, url.getAsString()));
                }
            }
        }
        return avatars;
    }

    /** A changed picture is uploaded and its image id returned; otherwise the value stays. */
    public static String resolveFileId(String avatar, boolean changed, ImageCategory category) {
        // When changed, avatar is a local file path to upload; a failed upload yields an empty
        // string, not the old value.
        return changed ? upload(avatar, category) : avatar;
    }

    /** A picked picture is uploaded (its id returned); a default one is sent as its URL. */
    public static String getAvatarUrl(CommunityAvatar avatar, String groupId, ImageCategory category) {
        // Only the custom avatar id marks a picked local file; a default avatar already has a
        // server URL, which is returned as is.
        return avatar.id == CommunityAvatar.CUSTOM_AVATAR_ID ? upload(avatar.url, category) : avatar.url;
    }

    private static String upload(String path, ImageCategory category) {
        ApiResponse<AttachmentResponse> response = new AttachmentUploader().uploadPhoto(path, category, null, null, false);
        // An invalid upload response gives an empty string, which callers receive as the id.
        if (!response.hasValidData()) {
            return "";
        }
        AttachmentResponse data = response.getData();
        // Prefers imageId and falls back to resourceId when the server gave no image id.
        return data.imageId != null ? data.imageId : data.resourceId;
    }
}
