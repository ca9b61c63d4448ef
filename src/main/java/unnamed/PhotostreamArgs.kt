/*
 * Reads photo-stream arguments out of a PhotoStreamBundle, with the group taken directly from it
 * and the poll options taken from TransientObjectStore.
 */
package unnamed

import com.cyvovel.sqlite.model.PollOption

import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.model.entity.group.Group

class PhotostreamArgs(
        val bundle: PhotoStreamBundle) {


    val group: Group
        get() = bundle.group


    val photoItems: PollOptionsHolder
        get() {
            // A null tag or a null result from the store both end up as an empty list.
            val list = when (val key = bundle.pollOptionsTag) {
                null -> null
                else -> TransientObjectStore.take<List<PollOption>>(key)
            } ?: emptyList()
            return PollOptionsHolder(list)
        }
}
