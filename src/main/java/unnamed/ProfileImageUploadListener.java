/*
 * Upload callback for avatar images. processResponse turns the uploaded image id into a follow-up
 * request for the same upload type. onSuccess writes the returned avatar link to the post data
 * source, and for contacts also to the account, then sends feed and avatar broadcasts. Cancel,
 * failure and failed each send the same short broadcast with false.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.entity.AttachmentResponse;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.profile.Profile;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.network.imageLoading.ImageCategory;
import com.cyvovel.pro.R;

/**
 * Contains additional logic for upload avatar.
 */
public class ProfileImageUploadListener implements UploadCallback {

    /**
     * Compared with contacts to choose the account path. It is also passed unchanged into every
     * broadcast and data source update.
     */
    private String uploadType;
    private String groupId;

    public ProfileImageUploadListener(String uploadType, String groupId) {
        this.uploadType = uploadType;
        this.groupId = groupId;
    }

    @Override
    public ApiResponse<?> processResponse(ApiResponse<AttachmentResponse> attachmentResponseApiResponse) {
        // Expects the attachment response to carry data. Its imageId is the only value taken from
        // it.
        return ApiRequest.buildUploadRequest(uploadType, attachmentResponseApiResponse.getData().imageId);
    }

    /**
     * This sends the same short false broadcast as onFailure.
     */
    @Override
    public void onCanceled() {
        Broadcasts.broadcastProfileAvatarUpdatedShort(uploadType, false);
    }

    @Override
    public ImageCategory getPhotoContext() {
        return ImageCategory.USER_PROFILE;
    }

    @Override
    public void onSuccess(ApiResponse<?> profileApiResponse) {
        BaseUserInfo userInfo = UserInfoCache.getUserInfo();
        // Returns without sending any broadcast when the profile has no public data or no user
        // info is cached. The data is cast to Profile, so any other type throws
        // ClassCastException.
        if (((Profile) profileApiResponse.getData()).publicProfileData == null || userInfo == null) return;
        String avatar = ((Profile) profileApiResponse.getData()).publicProfileData._links.avatar.href;
        // Only contacts also updates the stored account avatar and announces the account change.
        // Both branches update the owner avatar in the post data source.
        if (TextUtils.equals(uploadType, "contacts")) {
            AccountActions.updateAvatar(((Profile) profileApiResponse.getData()).publicProfileData._links.avatar.href);
            App.Companion.getComponent().providePostDataSource()
                    .updateOwnerAvatar(uploadType, userInfo.id, avatar);

            Broadcasts.broadcastUserAccountUpdated();
        } else {
            App.Companion.getComponent().providePostDataSource()
                    .updateOwnerAvatar(uploadType, userInfo.id, avatar);
        }

        Broadcasts.broadcastFeedUpdated();
        Broadcasts.broadcastProfileAvatarUpdated(avatar, uploadType, true);

    }

    @Override
    public void onFailure() {
        Broadcasts.broadcastProfileAvatarUpdatedShort(uploadType, false);
    }

    @Override
    public void onFailed() {
        onFailure();
    }

    @Override
    public String getNotificationTitle() {
        // The group title is formatted with groupId, while the contacts title takes no argument.
        return TextUtils.equals(uploadType, "contacts")
                ? BaseApplication.requireAppContext().getString(R.string.user_profile_loader_uploading_begin)
                : BaseApplication.requireAppContext().getString(R.string.user_profile_loader_uploading_in_group_begin, groupId);
    }
}
