/*
 * Pages a gallery photo stream around a single item id. loadAlbum serves the held items if they
 * already contain that id; otherwise it requests the item with neighbours on both sides and passes
 * the response's Int to setPageCursor. loadPhotos pages after the last held item and loadAlbums
 * pages before the first. Each later page is merged into a copy of the held items, and updateItems
 * stores the result. Every request URL comes from url.buildUrl with idParam, plus "after" and/or
 * "before" set to "1".
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.component.photostream.gallery.GalleryItem

class GalleryPager(private val source: GalleryPhotoLoader, private val url: PhotoStreamUrl, private val idParam: String) : PhotoStreamPager() {

    private val AFTER: String = "after"
    private val BEFORE: String = "before"

    internal fun mapInitialResponse(resp: Pair<List<GalleryItem>, Int>) = resp.let {
        setPageCursor(it.second)
        updateItems(it.first)
    }

    internal fun mapLoadBeforeResponse(resp: Pair<List<GalleryItem>, Int>) = resp.let {
        // Newer results are inserted at index 0, so they come before the existing items. Any
        // result whose id equals the current first id is dropped, so the anchor item is not
        // duplicated.
        val appending = ArrayList<GalleryItem>(items)
        appending.addAll(0, resp.first.filter { it.id != getFirstItemId() })
        updateItems(appending)
    }

    internal fun mapLoadNextResponse(resp: Pair<List<GalleryItem>, Int>): List<GalleryItem> = resp.let {
        val appending = ArrayList<GalleryItem>(items)
        // Appended results skip the current last id for the same reason.
        appending.addAll(resp.first.filter { it.id != getLastItemId() })
        updateItems(appending)
    }

    override fun loadAlbum(initialItemId: String): Single<List<GalleryItem>> {
        if (hasItems() && items.any { it.id == initialItemId }) {
            // ArrayList(items) returns a copy, so the caller cannot change the pager's own list.
            return Single.just(ArrayList(items))
        } else {
            val requestUrl = url.buildUrl(hashMapOf(idParam to initialItemId, AFTER to "1", BEFORE to "1"))
            return source.get(requestUrl).map(this::mapInitialResponse)
        }
    }

    override fun loadPhotos(): Maybe<List<GalleryItem>> {
        val itemId = getLastItemId()
        // Without a last id there is nothing to page from, so Maybe.empty() is returned with no request.
        if (itemId.isNullOrEmpty()) {
            return Maybe.empty()
        }
        val requestUrl = url.buildUrl(hashMapOf(idParam to itemId!!, AFTER to "1"))
        return Maybe.fromSingle(source.get(requestUrl)).map(this::mapLoadNextResponse)
    }

    override fun loadAlbums(): Maybe<List<GalleryItem>> {
        val itemId = getFirstItemId()
        // Same guard as loadPhotos, but keyed on the first item id.
        if (itemId.isNullOrEmpty()) {
            return Maybe.empty()
        }
        val requestUrl = url.buildUrl(hashMapOf(idParam to itemId!!, BEFORE to "1"))
        return Maybe.fromSingle(source.get(requestUrl)).map(this::mapLoadBeforeResponse)
    }
}
