/*
 * Drives the cover-photo upload steps. processResponse turns the uploaded attachment into a crop
 * request covering the whole cover size, and onSuccess broadcasts the resulting cover URL. The
 * failure and cancel paths broadcast null instead. The notification title depends on whether the
 * upload came from contacts or a group.
 */
package unnamed;

import android.graphics.RectF;
import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.entity.AttachmentResponse;
import com.cyvovel.model.entity.ProfileCover;
import com.cyvovel.network.imageLoading.ImageCategory;
import com.cyvovel.pro.R;

public class CoverUploadCallback implements UploadCallback {

  private String source;
  private int width;
  private String groupName;
  private int height;

  public CoverUploadCallback(String photoSource, String groupName, int coverWidth, int coverHeight) {
    height = coverHeight;
    width = coverWidth;
    source = photoSource;
    this.groupName = groupName;
  }

  @Override
  public void onSuccess(ApiResponse<?> response) {
    // The data is cast to ProfileCover; an empty or null URL is handled as a failure.
    String coverUrl = ((ProfileCover) response.getData()).coverUrl;
    if (TextUtils.isEmpty(coverUrl)) {
      onFailure();
    } else {
      Broadcasts.broadcastUserCoverAvatarUpdated(coverUrl);
    }
  }

  @Override
  public String getNotificationTitle() {
    // TextUtils.equals is null-safe, so a null source falls through to the group title.
    if (TextUtils.equals(source, "contacts")) {
      return BaseApplication.requireAppContext().getString(R.string.user_profile_loader_uploading_cover_begin);
    }

    return BaseApplication.requireAppContext().getString(R.string.user_profile_loader_uploading_cover_in_group_begin,
        groupName);
  }

  @Override
  public ImageCategory getPhotoContext() {
    return ImageCategory.USER_PROFILE_COVER;
  }

  @Override
  public void onCanceled() {
    // This sends the same null broadcast as onFailure.
    Broadcasts.broadcastUserCoverAvatarUpdated(null);
  }

  @Override
  public ApiResponse<?> processResponse(ApiResponse<AttachmentResponse> response) {
    AttachmentResponse attachmentResponse = response.getData();
    // The crop starts at the origin and spans the full size, e.g. width 1200 and height 400 give
    // RectF(0, 0, 1200, 400).
    RectF rectF = new RectF(0, 0, width, height);
    return ApiRequest.cropImage(attachmentResponse.imageId, rectF);
  }

  @Override
  public void onFailure() {
    Broadcasts.broadcastUserCoverAvatarUpdated(null);
  }

  @Override
  public void onFailed() {
    onFailure();
  }
}
