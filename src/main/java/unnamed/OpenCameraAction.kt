/*
 * Starts the camera activity from the callback's fragment, with the done button enabled and the
 * callback's total as the request code.
 */
package unnamed

import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.camera.CameraActivity

internal class OpenCameraAction(val app: PhotoStreamActionCallback) : Callback3 {
    override fun call() {
        val builder = CameraActivity.Builder(app.fragment.activity as BaseActivity)
        builder.setCameraDoneButtonEnabled(true)
        builder.setRequestCode(app.total)
        builder.start()
    }
}
