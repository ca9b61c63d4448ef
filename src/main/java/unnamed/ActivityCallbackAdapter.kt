package unnamed

import com.cyvovel.ui.base.BaseActivity

internal class ActivityCallbackAdapter(internal val owner: CoverPickImageClickConsumer) : GroupResults.Callback {
    override fun onGalleryClick() {
        // owner.fragment.activity must be a BaseActivity, or this cast throws ClassCastException.
        PermissionUtils.requestStoragePermission(owner.fragment.activity as BaseActivity, MediaPickerLauncher(this), null)
    }

    override fun onCameraClick() {
        // The camera needs camera permission instead of storage permission.
        PermissionUtils.requestCameraPermission(owner.fragment.activity as BaseActivity, CameraLauncher(this), null)
    }
}
