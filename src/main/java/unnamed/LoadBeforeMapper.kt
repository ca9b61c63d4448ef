/*
 * A function object that passes a pair of gallery items and an Int to
 * GalleryPager.mapLoadBeforeResponse.
 */
package unnamed

import com.cyvovel.component.photostream.gallery.GalleryItem

internal class LoadBeforeMapper(private val receiver: GalleryPager) : (Pair<List<GalleryItem>, Int>) -> List<GalleryItem> {
    override fun invoke(p1: Pair<List<GalleryItem>, Int>): List<GalleryItem> {
        return receiver.mapLoadBeforeResponse(p1)
    }
}
