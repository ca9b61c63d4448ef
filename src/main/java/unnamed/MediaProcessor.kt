package unnamed

import android.content.Context
import android.content.Intent
import com.cyvovel.component.postCreation.AttachmentItem
import com.cyvovel.component.postCreation.PostActionIds
import com.cyvovel.model.entity.mediaPicker.MediaType
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.ui.component.filters.FilterInfo
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Post creation's view of a media pick: the entries MediaPickerObservable reads from the result
 * (same request codes), each as the attachment item of its kind (image, video or file).
 */
class MediaProcessor(context: Context, requestCode: Int, intent: Intent?, filePath: String?,
                     filterInfo: FilterInfo?, thumbnailSize: Int) : Observable<AttachmentItem>() {

    private val source = MediaPickerObservable(context, requestCode, intent, filePath, filterInfo, thumbnailSize)

    override fun subscribeActual(observer: Observer<in AttachmentItem>) {
        source.map { AttachmentItem(typeOf(it!!), mediaEntry = it) }.subscribe(observer)
    }

    private fun typeOf(entry: MediaEntry) = when (entry.type) {
        MediaType.IMAGE -> PostActionIds.IMAGE
        MediaType.VIDEO -> PostActionIds.VIDEO
        MediaType.AUDIO -> PostActionIds.VOICE
        else -> PostActionIds.FILE
    }
}
