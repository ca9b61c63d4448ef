/*
 * Reports a failed event-settings update on the host activity. A bad request shows the
 * turn-on-notifications hint, any other failure shows the generic error, and success shows
 * nothing.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.events.EventParticipationSettings
import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class EventSettingsResultConsumer(private val fragment: GroupNotificationPreferencesFragment) : ValueConsumer<ApiResponse<EventParticipationSettings>> {

    override fun accept(bo: ApiResponse<EventParticipationSettings>) {
        if (!bo.isSuccessful) {
            fragment.hostActivity.showInfoResource(if (bo.isBadRequest) R.string.notifications_settings_text_turn_on_notifications else R.string.common_something_went_wrong)
        }
    }
}
