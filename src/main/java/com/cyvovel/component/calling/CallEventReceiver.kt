package com.cyvovel.component.calling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hands the call broadcasts (callDeclined, callEnded, callJoined) to the presenter registered on
 * the service. Nothing happens while no presenter is registered.
 */
internal class CallEventReceiver(private val service: CallingService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        service.callback?.onNewIntent(intent)
    }
}
