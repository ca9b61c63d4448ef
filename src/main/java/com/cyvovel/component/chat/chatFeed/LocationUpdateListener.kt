/*
 * Turns each location fix into a chat message. onLocationChanged hides the activity's progress and
 * builds a TEXT MessageData for the current chatThread, which must be non-null. Its text is the
 * result of buildLocationUrl. It sends the message and logs a Firebase share event. A disabled
 * provider only hides the progress, and the status and enabled callbacks do nothing.
 */
package com.cyvovel.component.chat.chatFeed

import com.google.firebase.analytics.FirebaseAnalytics
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.model.entity.chat.MessageType

class LocationUpdateListener internal constructor(private val activity: ChatMessagesActivity) : LocationListener {

    override fun onLocationChanged(location: Location) {
        activity.hideProgressSafely()

        // Send message with coordinates
        val messageData = MessageData(activity.chatThread!!, MessageType.TEXT)
        messageData.text = activity.buildLocationUrl(location.latitude, location.longitude, true, null)
        activity.sendMessage(messageData)

        // Log analytics event for sharing location
        val bundle = Bundle()
        bundle.putString("item_name", "ChatShareCurrentLocation")
        FirebaseAnalytics.getInstance(activity).logEvent("share", bundle)
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) { activity.hideProgressSafely() }

}
