/*
 * Holds the optional group, event, tag and user list for a new post. It opens post creation with
 * them plus a mode string supplied by the share listener that was clicked.
 */
package com.cyvovel.ui.component.fabMenu

import android.app.Activity
import com.cyvovel.component.postCreation.PostCreationNavigatorImpl
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group

internal class ShareAction(
    private val group: Group?,
    private val event: Event?,
    private val tag: String?,
    private val items: java.util.ArrayList<ParcelableUser>?
) {
    /**
     * A new navigator is created for every share call.
     */
    fun share(activity: Activity, mode: String) {
        PostCreationNavigatorImpl(activity).openWithGroup(group, event, tag, items, mode)
    }
}
