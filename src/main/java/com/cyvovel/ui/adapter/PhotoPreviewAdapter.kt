/*
 * Shows picked media entries as preview cells, each with a remove button and a tap action. On
 * removal, the entry leaves the list at once and the listener is told right away. A disappearing
 * animation then plays, and only when it ends is the adapter notified and, if the list is empty,
 * onClear fired. A tap opens a video through an intent, a GIF outside the cache directory in the
 * image viewer, and anything else in the image editor. enableLastItemAnimation arms a one-shot
 * appearing animation for the next bind of the last position.
 */
package com.cyvovel.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.model.entity.mediaPicker.MediaType
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.ImageViewActivity
import com.cyvovel.ui.component.PhotoPreviewCell
import com.cyvovel.ui.component.filters.ImageEditingActivity
import com.cyvovel.util.IntentUtils

import java.io.File
import java.util.ArrayList

import unnamed.HeaderFooterAdapter
import unnamed.MediaCacheUtils
import unnamed.MediaPickerListener
import unnamed.ViewLayerAnimationListener

class PhotoPreviewAdapter(private val context: Context) : HeaderFooterAdapter() {
    private val items: ArrayList<MediaEntry> = arrayListOf()
    private var animateLastItem = false
    var listener: MediaPickerListener? = null

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PhotoViewHolder(PhotoPreviewCell(context))

    override fun getDataItemCount(): Int = items.size

    fun getItem(position: Int): MediaEntry = items[position]

    /**
     * Returns the backing list itself, so a caller's changes alter the adapter's contents without
     * any notification.
     */
    fun getItems(): ArrayList<MediaEntry> = items

    fun enableLastItemAnimation() {
        animateLastItem = true
    }

    fun addItem(item: MediaEntry) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = getItem(position)
        val photoHolder = holder as PhotoViewHolder

        photoHolder.photoPreviewCell.bindEntry(entry)
        photoHolder.photoPreviewCell.removeView.setOnClickListener {
            // The position is read from the holder at click time, because earlier removals may
            // have shifted it since binding.
            items.removeAt(toDataPosition(holder))
            listener?.onEntrySelected(entry)

            val animation = AnimationUtils.loadAnimation(context, R.anim.bounds_disappearing)
            animation.setAnimationListener(object : ViewLayerAnimationListener(photoHolder.photoPreviewCell) {
                override fun restoreLayers() {
                    // The listener is detached so the removal notification and the onClear check
                    // run once per animation.
                    animation.setAnimationListener(null)
                    // Notifying only after the animation keeps the cell on screen while it plays.
                    notifyDataItemRemoved(toDataPosition(holder))

                    if (items.isEmpty()) {
                        listener?.onClear()
                    }
                }
            })

            photoHolder.photoPreviewCell.startAnimation(animation)
        }

        photoHolder.photoPreviewCell.clickWithDebounce {
            if (entry.type == MediaType.VIDEO) {
                val path = entry.filePath
                val intent = IntentUtils.getOpenFileIntent(context, File(path), "video/*")
                context.startActivity(intent)
                return@clickWithDebounce
            }

            // An external GIF opens in the viewer only once its thumbnail has loaded. Until then
            // the tap is ignored.
            if (MediaCacheUtils.isGifPath(entry.filePath) && !MediaCacheUtils.isInCacheDir(context, entry.filePath)) {
                if (!ImageLoader.isImageLoaded(photoHolder.photoPreviewCell.getThumbnail())) return@clickWithDebounce
                ImageViewActivity.start(context,
                                            entry.filePath,
                                            true,
                                            photoHolder.photoPreviewCell.getThumbnail())
                return@clickWithDebounce
            }
            // Entries reaching this point are treated as ImageEntry, and the context must be an
            // Activity. Captions are hidden when at most one item exists.
            with(ImageEditingActivity.Builder(context as Activity, entry as ImageEntry)) {
                withHideCaptions(items.size <= 1)
                withEntryPosition(toDataPosition(holder))
                withDeleteOnCancel(false)
                withSaveFile(true)
                start()
            }
        }

        // The flag resets after one use, so only the next bind of the last position animates.
        if (position == getDataItemCount() - 1 && animateLastItem) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.bounds_appearing)
            animation.setAnimationListener(object : ViewLayerAnimationListener(photoHolder.photoPreviewCell) {
                override fun restoreLayers() {
                    animation.setAnimationListener(null)
                }
            })

            photoHolder.photoPreviewCell.startAnimation(animation)
            animateLastItem = false
        }
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because createDataViewHolder always supplies a PhotoPreviewCell.
         */
        val photoPreviewCell = itemView as PhotoPreviewCell
    }
}
