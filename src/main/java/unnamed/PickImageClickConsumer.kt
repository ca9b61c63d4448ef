package unnamed

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.camera.CameraActivity
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import com.cyvovel.util.TeamColorHelper
import io.reactivex.functions.Consumer

/**
 * A tap on the page avatar: asks for gallery or camera, then opens that picker once the needed
 * permission is granted. The result comes back to the fragment's onActivityResult.
 */
internal class PickImageClickConsumer(private val fragment: PageAvatarStepFragment) : Consumer<Any> {
    override fun accept(click: Any) {
        val activity = fragment.activity as BaseActivity
        GroupResults.show(activity, object : GroupResults.Callback {
            override fun onGalleryClick() {
                PermissionUtils.requestStoragePermission(activity, object : Callback3 {
                    override fun call() = MediaPickerActivity.startPicker(activity, Projection.IMAGES, SelectMode.SINGLE, 535, TeamColorHelper.getTeamColor())
                }, null)
            }

            override fun onCameraClick() {
                PermissionUtils.requestCameraPermission(activity, object : Callback3 {
                    override fun call() = CameraActivity.Builder(activity, fragment).run {
                        setCameraDoneButtonEnabled(true)
                        start()
                    }
                }, null)
            }
        })
    }
}
