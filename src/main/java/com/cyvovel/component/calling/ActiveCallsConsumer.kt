/*
 * Ends a call that is still ringing in once an active-calls update shows it has gone or been
 * picked up, deleting its voice message first.
 */
package com.cyvovel.component.calling

import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallingState
import unnamed.ValueConsumer

internal class ActiveCallsConsumer(private val activity: CallingActivity) : ValueConsumer<ActiveCalls> {

    override fun accept(v: ActiveCalls?) {
        // The close fires only in INCOMING_CALL, and only when the list is empty or its first
        // entry has a nonzero pickedUpAt.
        if (activity.presenter.callingState == CallingState.INCOMING_CALL && (v?.activeCalls?.isEmpty() == true || v?.activeCalls!![0].pickedUpAt != 0L)) {
            activity.presenter.deleteVoiceMessage()
            activity.presenter.closeCall()
        }
    }
}
