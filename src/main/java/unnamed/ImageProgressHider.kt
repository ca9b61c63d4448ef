package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource

class ImageProgressHider(private val holder: ImageHolderBase) : FailureDrawableListener() {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        holder.progressWheel.visibility = View.GONE
        return false
    }
}
