/*
 * Supplies gallery pages from a list of GalleryItem and binds each slot to its item's URL through
 * ImageLoader. When the item's id matches currentId and a preview bitmap exists, the slot first
 * shows that bitmap as its thumbnail.
 */
package com.cyvovel.ui.component.galleryview

import android.graphics.Bitmap
import android.text.TextUtils
import com.cyvovel.component.photostream.gallery.GalleryItem
import com.cyvovel.network.imageLoading.ImageLoader

class GalleryPageAdapter(private val target: GalleryView, private val preview: Bitmap?) : PageAdapter {

    private var items: List<GalleryItem> = ArrayList()
    var currentId: String? = null
    var placeholder = false

    override fun count(): Int {
        return this.items.size
    }

    fun itemAt(index: Int): GalleryItem {
        return this.items[index]
    }

    fun setItems(items: List<GalleryItem>, current: Int) {
        // The list and position are replaced together inside the action the view stores, so until
        // it runs, count and bind still see the old list.
        target.setDelayedAction {
            this@GalleryPageAdapter.items = items
            target.setPosition(current)
        }
    }

    override fun bind(i: Int, slot: GalleryView.PageSlot) {
        val item = items[i]
        // The preview bitmap is only shown for the item it was taken from
        val wasPlaceholder = preview != null && TextUtils.equals(currentId, item.id)
        if (wasPlaceholder) {
            slot.setThumbnail(BitmapPreviewDrawable(preview))
        }
        // Without a URL, or once the view is detached, the slot is marked ready but not loading,
        // and no request starts.
        if (TextUtils.isEmpty(item.url) || target.isDetached) {
            slot.isLoaded = false
            slot.isReady = true
            return
        }
        slot.isFullyVisible = item.isGif
        slot.isLoaded = true
        ImageLoader.loadWithTransitions(target.context,
                item.url,
                slot.listener, !wasPlaceholder, slot.isFullyVisible, slot.target)
    }

    override fun isPlaceholder(): Boolean {
        return placeholder
    }
}
