package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

/**
 * Hides an image's progress wheel once the image is ready; failures keep the wheel.
 */
class AvatarProgressHider(private val progressWheel: View) : FailureDrawableListener() {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        progressWheel.visibility = View.GONE
        return false
    }
}
