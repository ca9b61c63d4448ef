/*
 * Callable that fetches participation settings for the owner fragment's event; the fragment runs
 * it on the io scheduler, and a null event makes call throw.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.events.EventParticipationSettings

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.EventParticipationApi2

internal class EventSettingsCallable(private val owner: GroupNotificationPreferencesFragment) : Callable<ApiResponse<EventParticipationSettings>> {

    override fun call(): ApiResponse<EventParticipationSettings> {
        return EventParticipationApi2.getSettings(owner.event!!.id)
    }
}
