/*
 * Supplies post-creation data for a post aimed at one event of a group: request params, the
 * destination list, per-action extras and header data. The only mutable state is albumName, which
 * applyExtras may set and buildRequestParams then sends. The isEdit and setResult arguments do not
 * change the output, and clear does nothing.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle
import com.cyvovel.application.App
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.component.postDestination.PostDestination
import unnamed.ChatThreadSummary
import unnamed.Extras

class PostCreationEventDestination(
        private val group: Group,
        private val event: Event
) : PostCreationModelContract {

    /**
     * This is read once at construction, while getDestinations calls group.groupColor() again.
     */
    private val groupColor: Int = group.groupColor()

    /**
     * Stays null until applyExtras receives a bundle that contains the albumName key.
     */
    private var albumName: String? = null

    override fun buildRequestParams(isEdit: Boolean): Extras {
        val params = Extras()
        params.putString("groupId", group._id())
        params.putString("eventId", event.id)
        params.putString("albumName", albumName)
        // eventIds always holds exactly one entry, this event's id.
        params.putArray("eventIds", arrayOf(event.id))
        return params
    }

    /**
     * A bundle without albumName keeps the previous value, while a bundle holding the key with a
     * null value clears it.
     */
    override fun applyExtras(extras: Bundle) {
        if (extras.containsKey("albumName")) {
            albumName = extras.getString("albumName")
        }
    }

    override fun getDestinations(): List<PostDestination> {
        return listOf(PostDestination(event.id, event.name, 2, group.groupColor()))
    }

    override fun getDestinationExtras(action: Int): Bundle {
        return when {
            action == PostActionIds.albumAction() -> {
                val extras = Bundle()
                extras.putString("eventId", event.id)
                extras
            }
            action == PostActionIds.groupAction() -> {
                val extras = Bundle()
                extras.putString("groupId", group._id())
                extras
            }
            else -> {
                // Every action other than album or group gets an empty bundle.
                Bundle()
            }
        }
    }

    override fun getInitialData(setResult: Boolean): InitialData {
        val headerColor = groupColor
        val title = App.context.getString(R.string.events_post_label_new_post)
        val worldInfo = ChatThreadSummary().apply {
            isGroup = group.notMyWorld()
            avatarUrl = group._id()
            this.title = event.id
        }
        return InitialData(headerColor, title, true, worldInfo)
    }

    override fun clear() {
        
    }
    
}
