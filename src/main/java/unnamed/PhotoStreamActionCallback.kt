/*
 * Handles the avatar uploader's gallery and camera choices by asking for storage or camera
 * permission through the fragment's activity, then running the matching action built on this
 * callback.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity

class PhotoStreamActionCallback internal constructor(internal val fragment: CropAvatarDialog, internal val index: Int, internal val total: Int) : AvatarUploader.Callback {

    override fun onGalleryClick() {
        PermissionUtils.requestStoragePermission(fragment.getActivity() as BaseActivity, MediaPickerAction(this), null)
    }

    override fun onCameraClick() {
        PermissionUtils.requestCameraPermission(fragment.getActivity() as BaseActivity, OpenCameraAction(this), null)
    }
}
