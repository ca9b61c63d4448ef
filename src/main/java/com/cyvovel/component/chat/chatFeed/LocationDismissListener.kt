/*
 * When the dialog is dismissed, stops location updates to the activity's locationListener,
 * skipping the call if no locationManager exists.
 */
package com.cyvovel.component.chat.chatFeed

import android.content.DialogInterface

internal class LocationDismissListener(private val activity: ChatMessagesActivity) : DialogInterface.OnDismissListener {

  override fun onDismiss(di: DialogInterface) {
    if (activity.locationManager != null) {
      activity.locationManager!!.removeUpdates(activity.locationListener)
    }
  }
}
