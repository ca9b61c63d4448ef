package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource

class ProgressHidingRequestListener(private val holder: ProgressIconView) : FailureDrawableListener() {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: GlideTarget<Drawable>?,
                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        holder.progress.visibility = View.VISIBLE
        // Returning false lets Glide set the drawable on the target as usual.
        return false
    }
}
