/*
 * Adapts a list of photo and video thumbnails for a grid that can have a header and footer. Each
 * cell is as wide as the display divided by the column count and as tall as that width over the
 * item's aspect ratio. refreshLayout recomputes the width and rebinds all cells. Clicks pass the
 * item, the cell's rendered bitmap and its ImageView to onItemClicked.
 */
package unnamed

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.common.android.getViewDrawingCache
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R

class PhotoStreamAdapter(internal val view: View, internal val onItemClicked: (item: PhotoStreamThumbnailModel, bitmap: Bitmap, view: ImageView) -> Unit) : HeaderFooterAdapter() {

	internal val items = mutableListOf<PhotoStreamThumbnailModel>()	
	/**
	 * Resolved from the theme on first use and passed to the loader as the placeholder color.
	 */
	private val color by lazy { ViewStyler.getColor(view.context, android.R.attr.windowBackground) }
	private var thumbnailWidth = 0
	
	init {
		computeThumbnailWidth()
	}
	
	override fun getDataItemCount() = items.size
	
	fun computeThumbnailWidth() {
		// Integer division: a 1080 px wide display with 3 columns gives 360 px per thumbnail.
		thumbnailWidth = ScreenUtils.getDisplaySize(view.context).x / ScreenUtils.getColumnCount()
	}
	
	fun refreshLayout() {
		computeThumbnailWidth()
		notifyDataSetChanged()
	}

	fun addItems(newItems: List<PhotoStreamThumbnailModel>) {
		val currentSize = items.size
		items += newItems

		// Only the appended range is announced, starting at the old size, so 10 existing items
		// plus 5 new ones gives positions 10 to 14.
		notifyDataRangeInserted(currentSize, newItems.size)
	}

	fun setItems(items: List<PhotoStreamThumbnailModel>) {
		this.items.clear()
		this.items += items

		notifyDataSetChanged()
	}

	override fun createDataViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
		val holder = ThumbnailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photostream_thumbnail, parent, false))

		// The item is looked up by adapterPosition at click time rather than captured here,
		// because a holder is reused for many items; no callback runs if the drawing cache is
		// null.
		val image = holder.itemView.findViewById<ImageView>(ViewIds.thumbnailImage)
		// The shown thumbnail's pixels go along, so the viewer can open on them at once.
		image.clickWithDebounce { image.getViewDrawingCache()?.let { onItemClicked(items[holder.adapterPosition], it, image) } }

		return holder
	}

	override fun bindHeader(viewHolder: HeaderViewHolder) {
		ScreenUtils.setFullWidthLayout(viewHolder.itemView)
	}

	override fun bindFooter(viewHolder: FooterViewHolder) {
		ScreenUtils.setFullWidthLayout(viewHolder.itemView)
	}

	override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = (holder as ThumbnailViewHolder)
		item.bind(items[position], view, color, thumbnailWidth)
	}

	override fun getItemId(position: Int): Long = position.toLong()

	class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val thumbnailImage by lazy { itemView.findViewById<ImageView>(ViewIds.thumbnailImage) }

		val videoIcon by lazy { itemView.findViewById<ImageView>(com.cyvovel.pro.R.id.item_type_icon) }

		fun bind(item: PhotoStreamThumbnailModel, view: View, color: Int, width: Int) {
			// A width of 360 and an aspect ratio of 1.5 give a height of 240 px, which is set on
			// both the cell and the image.
			itemView.layoutParams.height = (width.toFloat() / item.aspectRatio).toInt()
			thumbnailImage.layoutParams.height = (width.toFloat() / item.aspectRatio).toInt()
			ImageLoader.loadColorPlaceholder(view, item.url, thumbnailImage, color)
			videoIcon.visibility = if (item.isVideo) View.VISIBLE else View.GONE
		}
	}
}
