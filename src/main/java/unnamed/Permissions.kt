/*
 * Names each permission request by what it guards, delegating to PermissionUtils with the same
 * activity and callbacks.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity

/** Runs an action once the named runtime permission is granted (asking for it when needed). */
object Permissions {
    /**
     * denied is nullable, so callers may leave out a reaction to refusal.
     */
    @JvmStatic
    fun withMicrophonePermission(activity: BaseActivity, granted: Callback3, denied: Callback3?) =
            PermissionUtils.requestRecordAudioPermission(activity, granted, denied)

    @JvmStatic
    fun withStoragePermission(activity: BaseActivity, granted: Callback3, denied: Callback3?) =
            PermissionUtils.requestStoragePermission(activity, granted, denied)

    @JvmStatic
    fun withCameraPermission(activity: BaseActivity, granted: Callback3, denied: Callback3?) =
            PermissionUtils.requestCameraPermission(activity, granted, denied)

    /**
     * Location takes no denied callback, unlike the other three.
     */
    @JvmStatic
    fun withLocationPermission(activity: BaseActivity, granted: Callback3) =
            PermissionUtils.requestLocationPermission(activity, granted)
}
