/*
 * Glide listener that makes the progress wheel visible once the drawable is ready. Returning false
 * leaves Glide to set the resource on the target itself, while failures go to the
 * FailureDrawableListener base.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

class ShowProgressOnLoadListener(private val holder: ProgressIconView) : FailureDrawableListener() {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        holder.progressWheel.visibility = View.VISIBLE
        return false
    }
}
