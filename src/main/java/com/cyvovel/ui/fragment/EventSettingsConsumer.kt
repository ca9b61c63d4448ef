/*
 * Applies the event settings load on the main thread. Valid data is bound to the fragment's boxes,
 * a no-network response shows the retry dialog under an empty tag, and anything else shows a
 * generic error. The progress overlay is hidden in every case.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.EventParticipationSettings

import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class EventSettingsConsumer(private val owner: GroupNotificationPreferencesFragment) : ValueConsumer<ApiResponse<EventParticipationSettings>> {

    override fun accept(response: ApiResponse<EventParticipationSettings>) {
        if (response.hasValidData()) {
            owner.bindEventSettings(response.data())
        } else if (response.isNoNetwork) {
            owner.noInternetDialog.show(owner.hostActivity.supportFragmentManager, "")
        } else {
            owner.hostActivity.showGenericError()
        }
        (owner.requireView().findViewById<LinearLayout>(ViewIds.progressView)).visibility = View.GONE
    }
}
