/*
 * Connects album picker events to the post-creation screen. A selected entry goes to the
 * activity's attachMedia. Clearing hides both the photo preview list and the album picker and
 * resets the picker's selection.
 */
package com.cyvovel.component.postCreation

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.ui.component.AlbumPicker
import unnamed.MediaPickerListener

class PostCreationAlbumPickerCallback(private val activity: PostCreationActivity)
    : MediaPickerListener {

    /**
     * The album picker is looked up twice, and both lookups resolve to the same view, so hiding
     * and clearing act on one picker.
     */
    override fun onClear() {
        (activity.findViewById<View>(ViewIds.rvPhotoPreviews) as RecyclerView).visibility = View.GONE
        (activity.findViewById<View>(ViewIds.albumPicker) as AlbumPicker).visibility = View.GONE
        (activity.findViewById<View>(ViewIds.albumPicker) as AlbumPicker).clearSelection()
    }

    override fun onEntrySelected(entry: MediaEntry) {
        activity.attachMedia(entry)
    }

}
