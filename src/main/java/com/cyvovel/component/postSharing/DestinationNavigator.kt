/*
 * Declares how the sharing flow opens the screen for a chosen destination type.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page

import java.util.ArrayList

interface DestinationNavigator {
    /**
     * Every context argument defaults to null, so callers pass only the ones they have.
     */
    fun openDestinationActivity(
        type: ShareDestinationType,
        group: Group? = null,
        page: Page? = null,
        eventId: String? = null,
        friends: ArrayList<ParcelableUser>? = null
    )
}
