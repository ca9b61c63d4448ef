/*
 * A function object that passes a pair of gallery items and an Int to the GalleryPager's
 * mapInitialResponse and returns that method's list.
 */
package unnamed

import com.cyvovel.component.photostream.gallery.GalleryItem

internal class GalleryMapperReference(private val receiver: GalleryPager) : Function1<Pair<List<GalleryItem>, Int>, List<GalleryItem>> {
    override fun invoke(p1: Pair<List<GalleryItem>, Int>) = receiver.mapInitialResponse(p1)
}
