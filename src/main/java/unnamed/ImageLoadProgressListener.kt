/*
 * Swaps the progress wheel for the icon once Glide delivers the image. Returning false lets Glide
 * go on to set the drawable on its target.
 */
package unnamed

import com.bumptech.glide.request.target.Target

import android.graphics.drawable.Drawable
import android.view.View

internal class ImageLoadProgressListener(private val holder: ProgressIconView) : FailureDrawableListener() {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
        holder.progressWheel.visibility = View.GONE
        holder.icon.visibility = View.VISIBLE
        return false
    }

}
