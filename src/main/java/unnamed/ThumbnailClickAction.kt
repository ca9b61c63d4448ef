/*
 * Click action for a photo stream thumbnail. It looks up the holder's item in the adapter and
 * passes it to the adapter's click callback, together with a bitmap of the thumbnail's drawable
 * and the thumbnail view.
 */
package unnamed

import android.widget.ImageView
import com.cyvovel.ViewIds

internal class ThumbnailClickAction(private val holder: PhotoStreamAdapter.ThumbnailViewHolder,
                                    private val adapter: PhotoStreamAdapter) : () -> Unit {

    override fun invoke() {
        val itemPosition = holder.adapterPosition
        // -1 is RecyclerView's NO_POSITION: the holder has no current position, so the click is
        // ignored.
        if (itemPosition != -1) {
            val onItemClicked = adapter.onItemClicked
            val item = adapter.items[itemPosition]
            val imageView = holder.itemView.findViewById<ImageView>(ViewIds.thumbnailImage)
            val imageBitmap = BitmapUtils.toBitmap(imageView.drawable)
            onItemClicked(item, imageBitmap, holder.itemView.findViewById<ImageView>(ViewIds.thumbnailImage))
        }
    }

}
