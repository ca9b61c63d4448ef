package unnamed

import android.graphics.drawable.Drawable
import android.view.View

internal class ImageLoadProgressListener(private val holder: ProgressIconView) : FailureDrawableListener() {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: GlideTarget<Drawable>?, dataSource: com.bumptech.glide.load.a?, isFirstResource: Boolean): Boolean {
        holder.progress.visibility = View.GONE
        holder.icon.visibility = View.VISIBLE
        // Returning false leaves Glide to display the drawable. This listener only swaps the
        // spinner for the icon.
        return false
    }

}
