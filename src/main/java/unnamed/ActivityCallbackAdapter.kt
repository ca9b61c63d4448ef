package unnamed

import com.cyvovel.ui.base.BaseActivity

class ActivityCallbackAdapter internal constructor(internal val owner: ActivityRefreshConsumer) : Results.Callback {
    override fun onSuccess() {
        // owner.owner.activity must be a BaseActivity, or this cast throws ClassCastException.
        PermissionUtils.requestStoragePermission(owner.owner.activity as BaseActivity, MediaPickerLauncher(this), null)
    }

    override fun onFailure() {
        // On failure, camera permission is requested instead of storage permission.
        PermissionUtils.requestCameraPermission(owner.owner.activity as BaseActivity, CameraLauncher(this), null)
    }
}
