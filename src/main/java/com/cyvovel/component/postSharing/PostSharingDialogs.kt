/*
 * Shows list dialogs of share destination labels, passing the same ordered destination list to
 * each click listener so that a clicked position maps back to its ShareDestinationType.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.base.BaseActivity

import unnamed.DialogHelper

class PostSharingDialogs {
    companion object {
        @JvmStatic
        fun showShareDialog(activity: BaseActivity, post: Post, useSharingActivity: Boolean) {
            // EVENT is dropped for posts that already carry event data; the rest keep
            // getAvailableDestinations order.
            val destinations = ShareDestinationType.getAvailableDestinations().filter {
                !(post.hasEventData() && it == ShareDestinationType.EVENT)
            }
            val destinationNames = destinations.map {
                activity.getString(it.labelResource)
            }
            DialogHelper.showListDialog(activity, destinationNames.toTypedArray(), ShareDestinationListener(destinations.toMutableList(), useSharingActivity, activity, post))
        }

        fun showDestinationDialog(activity: BaseActivity, callback: (ShareDestinationType) -> Unit) {
            // Unlike showShareDialog, offers every enum value without filtering.
            val destinations = ShareDestinationType.values().toList()
            val destinationNames = destinations.map {
                activity.getString(it.labelResource)
            }
            DialogHelper.showListDialog(activity, destinationNames.toTypedArray(), CallbackClickListener(callback, destinations.toMutableList()))
        }
    }
}
