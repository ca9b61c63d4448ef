/*
 * Handles the broadcast for an edited event by copying its extras into the activity's event and
 * then redrawing the activity. Only the "updateEvent" action is handled, and a null or any other
 * action is ignored.
 */
package com.cyvovel.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.cyvovel.model.entity.events.Event
import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.EventFeedFragment

class EventUpdateReceiver internal constructor(private val eventFragment: EventFeedActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null) {
            // The hash is only a quick filter, and the string comparison below decides, so an
            // action that merely shares the hash is still skipped.
            when (action.hashCode()) {
                -597401775 -> if (action == "updateEvent" ) {
                    with (eventFragment.event) {
                        // String extras replace fields outright, so a missing key sets name,
                        // description, image and time label to null, while typed extras fall back
                        // to the current value.
                        name = intent.getStringExtra("eventName")
                        description = intent.getStringExtra("eventDescription")
                        imageUrl = intent.getStringExtra("eventImage")
                        everyoneCanInvite = intent.getBooleanExtra("everyoneCanInvite", everyoneCanInvite)
                        moderated = intent.getBooleanExtra("eventModeration", moderated)
                        chatModeEnabled = intent.getBooleanExtra("eventChatModeEnabled", chatModeEnabled)
                        startDate = intent.getLongExtra("eventStartDate", startDate)
                        endDate = intent.getLongExtra("eventEndDate", endDate)
                        allDay = intent.getBooleanExtra("eventAllDay", allDay)
                        nextOccurenceTimeLabel = intent.getStringExtra("eventNextOccurenceTimeLabel")
                        reminder = intent.getIntExtra("eventReminder", reminder)

                        val eventType = intent.getStringExtra("eventType")
                        // A changed event type is applied and the feed is reloaded
                        if (!TextUtils.isEmpty(eventType) && !TextUtils.equals(eventType, this.eventType)) {
                            this.eventType = eventType
                            // The cast throws if the container holds a fragment other than
                            // EventFeedFragment.
                            val fragment = eventFragment.supportFragmentManager.findFragmentById(R.id.container)
                                    as EventFeedFragment
                            fragment.refreshFeed()
                        }
                    }
                    // Views are repopulated after every handled update, whether or not the type
                    // changed.
                    EventFeedActivity.populateViews(eventFragment)
                }
                else -> {
                }
            }
        }
    }
}
