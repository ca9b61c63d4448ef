package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

/** Hides the holder's spinner once the animated Giphy image is ready. */
internal class GiphyAnimationListener(private val holder: ProgressIconView) : FailureDrawableListener() {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        holder.progressWheel.visibility = View.GONE
        // false lets Glide set the drawable on the target itself.
        return false
    }
}
