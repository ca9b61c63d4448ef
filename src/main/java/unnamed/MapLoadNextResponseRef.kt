/*
 * Function object that forwards each loaded pair to the pager's mapLoadNextResponse and returns
 * the mapped gallery items.
 */
package unnamed

import com.cyvovel.component.photostream.gallery.GalleryItem

internal class MapLoadNextResponseRef(private val receiver: GalleryPager) :
    (Pair<List<GalleryItem>, Int>) -> List<GalleryItem> {
    override fun invoke(
        response: Pair<List<GalleryItem>, Int>,
    ): List<GalleryItem> = receiver.mapLoadNextResponse(response)
}
