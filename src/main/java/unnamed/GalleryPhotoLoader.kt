/*
 * Loads gallery items for an attachment group, each list paired with an Int.
 */
package unnamed

import io.reactivex.Single

import com.cyvovel.component.photostream.gallery.GalleryItem
import kotlin.Pair

interface GalleryPhotoLoader {

    operator fun get(currentAttachmentGroupId: String): Single<Pair<List<GalleryItem>, Int>>
}
