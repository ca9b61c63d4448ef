package unnamed

import com.cyvovel.ui.camera.CameraActivity

internal class CameraLauncher(private val owner: ActivityCallbackAdapter) : Callback3 {
    override fun launch() {
        val coverPhotoFragment = owner.owner.owner
        // activity!! throws if the fragment is detached when launch runs.
        CameraActivity.Builder(coverPhotoFragment.activity!!, coverPhotoFragment).apply {
            setCameraDoneButtonEnabled(true)
            start2()
        }
    }
}
