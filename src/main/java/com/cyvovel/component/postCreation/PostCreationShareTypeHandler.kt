/*
 * Turns a chosen share destination type into the presenter's share-type action, carrying the type
 * in a bundle. Calling the object as a function does the same as calling onShareTypeSelected.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle
import com.cyvovel.component.postSharing.ShareDestinationType

class PostCreationShareTypeHandler(private val activity: PostCreationActivity) :
        (ShareDestinationType) -> Unit {

    fun onShareTypeSelected(shareType: ShareDestinationType) {
        val intent = Bundle().apply {
            // Only the ordinal is sent, so reordering the ShareDestinationType constants changes
            // which type a given number means.
            putInt("type", shareType.ordinal)
        }
        activity.presenter.handleAction(PostActionIds.shareTypeAction(), intent)
    }

    override fun invoke(p1: ShareDestinationType) {
        onShareTypeSelected(p1)
    }

}
