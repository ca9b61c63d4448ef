package unnamed

import com.cyvovel.ui.camera.CameraActivity

internal class CameraLauncher(private val owner: ActivityCallbackAdapter) : Callback3 {
    override fun call() {
        val coverPhotoFragment = owner.owner.fragment
        // activity!! throws if the fragment is detached when the permission result arrives.
        CameraActivity.Builder(coverPhotoFragment.activity!!, coverPhotoFragment).apply {
            setCameraDoneButtonEnabled(true)
            start()
        }
    }
}
