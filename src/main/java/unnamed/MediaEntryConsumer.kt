/*
 * Receives a picked media entry, adds it as an image to the presenter's data source when one
 * exists, and always passes it to the view.
 */
package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry

internal class MediaEntryConsumer(private val owner: FeedPostPresenter) : Consumer<MediaEntry?> {
    override fun accept(t: MediaEntry?) {
        val dataSource = owner.dataSource
        if (dataSource != null) {
            dataSource.addImage(t as ImageEntry)
        }
        owner.view?.addMedia(t)
    }
}
