/*
 * Builds gallery items from the host's poll options in order, one per option, through
 * toGalleryItem.
 */
package unnamed

import com.cyvovel.component.photostream.gallery.GalleryItem

internal class PollOptionMapper internal constructor(private val owner: PollOptionHost) : Function0<List<GalleryItem>> {
    override operator fun invoke(): List<GalleryItem> {
        return owner.pollOptions.map { op -> owner.toGalleryItem(op) }
    }
}
