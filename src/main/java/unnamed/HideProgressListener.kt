/*
 * Glide listener that hides the progress wheel once the image is ready. Returning false lets Glide
 * still deliver the drawable to its target.
 */
package unnamed

import com.bumptech.glide.request.target.Target

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource

class HideProgressListener internal constructor(private val holder: GiphyClickListener) : FailureDrawableListener() {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        holder.holder.progressWheel.visibility = View.GONE
        return false
    }
}
