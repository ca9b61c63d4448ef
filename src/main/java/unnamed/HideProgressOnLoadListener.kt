/*
 * A Glide request listener that hides an optional progress wheel once the drawable is ready;
 * failure handling comes from FailureDrawableListener.
 */
package unnamed

import com.bumptech.glide.request.target.Target

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.pnikosis.materialishprogress.ProgressWheel

class HideProgressOnLoadListener internal constructor(private val progressWheel: ProgressWheel?) : FailureDrawableListener() {
    override fun onResourceReady(resource: Drawable?,
                                 model: Any?,
                                 target: Target<Drawable>?,
                                 dataSource: DataSource?,
                                 isFirstResource: Boolean): Boolean {
        progressWheel?.visibility = View.GONE
        // Returning false lets Glide go on and set the resource on the target as usual.
        return false
    }
}
