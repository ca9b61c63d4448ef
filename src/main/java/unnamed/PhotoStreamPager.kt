/*
 * Base for gallery sources that keep the current page of items and the IDs at its two ends as
 * paging cursors. Both cursors are cleared once a page repeats its own first item.
 */
package unnamed

import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.component.photostream.GalleryDataSource

abstract class PhotoStreamPager : GalleryDataSource {
    protected lateinit var items: ArrayList<GalleryItem>
    private var pageCursor: Int? = null
    private var lastItemId: String? = null
    private var firstItemId: String? = null
    /**
     * Exposes the page cursor that subclasses set through setPageCursor.
     */
    override val selectedCount: Int?
        get() {
            return pageCursor
        }

    protected fun setPageCursor(pageCursor: Int?) {
        this.pageCursor = pageCursor
    }

    protected fun getFirstItemId(): String? {
        return firstItemId
    }

    protected fun getLastItemId(): String? {
        return lastItemId
    }

    /**
     * items is lateinit, so reading it before the first updateItems call throws.
     */
    protected fun hasItems(): Boolean {
        return this::items.isInitialized
    }

    /**
     * Cuts a page where its first item's ID appears again, and the Boolean reports exhaustion. For
     * example, IDs [a,b,c,a,d] give (true, [a,b,c]), [a,b,c] gives (false, all), and a single item
     * counts as exhausted. The list must not be empty, because subList(1, 0) throws.
     */
    protected fun splitAtDuplicate(newItems: List<GalleryItem>): Pair<Boolean, List<GalleryItem>> {
        if (newItems.size == 1) {
            return Pair(true, newItems)
        }
        val indexOfDuplicate = newItems.subList(1, newItems.size)
                .indexOfFirst { it.id ==  newItems.first().id }
        return if (indexOfDuplicate == -1) {
            Pair(false, newItems)
        } else {
            Pair(true, newItems.subList(0, indexOfDuplicate + 1))
        }
    }

    /**
     * Replaces the held items with an ArrayList copy of the kept part. An exhausted page leaves
     * both end IDs null.
     */
    protected fun updateItems(newItems: List<GalleryItem>): List<GalleryItem> {
        val (exhausted, items) = splitAtDuplicate(newItems)

        this.items = items.toCollection(ArrayList())
        if (exhausted) {
            firstItemId = null
            lastItemId = null
        } else {
            firstItemId = this.items.firstOrNull()?.id
            lastItemId = this.items.lastOrNull()?.id
        }

        return this.items
    }

}
