/*
 * Function object forwarding each thumbnail, its possibly null bitmap and image view to the owner
 * presenter's itemClicked.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView

internal class ImageLoadedHandler(private val impl: ViewBinderFactory) :
	(PhotoStreamThumbnailModel, Bitmap?, ImageView?) -> Unit {

	override fun invoke(
		item: PhotoStreamThumbnailModel,
		bitmap: Bitmap?,
		view: ImageView?,
	) {
		impl.owner.presenter.itemClicked(item, bitmap, view)
	}

}
