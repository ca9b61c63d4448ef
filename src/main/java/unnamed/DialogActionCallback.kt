/*
 * Handles the gallery and camera choices of a group dialog. Each choice requests the matching
 * permission through PermissionUtils and passes an action that opens the image picker or the
 * camera. The fragment's activity must be a BaseActivity, or the cast throws.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity

class DialogActionCallback internal constructor(internal val owner: ActivityConsumer<*>) : GroupResults.Callback {
    override fun onGalleryClick() {
        val activity = owner.fragment.activity
        PermissionUtils.requestStoragePermission(activity as BaseActivity, OpenImagePickerAction(this), null)
    }

    override fun onCameraClick() {
        val activity = owner.fragment.activity
        PermissionUtils.requestCameraPermission(activity as BaseActivity, OpenCameraAction(this), null)
    }
}
