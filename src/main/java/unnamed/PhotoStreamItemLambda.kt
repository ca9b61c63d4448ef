/*
 * Opens the photo stream from the host's activity for the given thumbnail, passing along its
 * bitmap, which may be null.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import com.cyvovel.component.photostream.PhotoStreamLauncher

internal class PhotoStreamItemLambda(private val owner: ViewHolderFactory) : (PhotoStreamThumbnailModel, Bitmap?, ImageView?) -> Unit {
    override fun invoke(item: PhotoStreamThumbnailModel, bitmap: Bitmap?, view: ImageView?) {
        PhotoStreamLauncher.open(owner.host.activity(), item, bitmap)
    }
}
