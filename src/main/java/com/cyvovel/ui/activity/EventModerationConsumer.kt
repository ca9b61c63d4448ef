/*
 * Applies the result of a moderation update. On success the requested flag is stored in the
 * activity's event and the event is broadcast. Otherwise the post-approval switch is set back to
 * the stored flag and a generic error is shown.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SwitchCompat
import com.cyvovel.ViewIds
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.events.Event
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class EventModerationConsumer constructor(val activity: EventPermissionsActivity, val moderated: Boolean) : ValueConsumer<ApiResponse<Event>> {
	override fun accept(bo: ApiResponse<Event>) {
		if (bo.isSuccessful) {
			EventPermissionsActivity.getEvent(this.activity).moderated = moderated
			Broadcasts.broadcastEventUpdated(EventPermissionsActivity.getEvent(activity))
		} else {
			// The listener is detached while the switch is reset, so the programmatic change does
			// not re-enter the activity's handler; it is attached again afterwards.
			activity.findViewById<SwitchCompat>(ViewIds.swPostApproval).setOnCheckedChangeListener(null)
			activity.findViewById<SwitchCompat>(ViewIds.swPostApproval).isChecked = EventPermissionsActivity.getEvent(activity).moderated
			activity.findViewById<SwitchCompat>(ViewIds.swPostApproval).setOnCheckedChangeListener(activity)
			activity.showGenericError()
		}
	}
}
