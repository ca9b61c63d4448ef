/*
 * Callbacks for connection loss, finishing the call and new intents, registered through CallView.
 */
package com.cyvovel.component.calling

import android.content.Intent

interface CallActivityListener {
    fun onConnectionLost()
    fun finishCall()
    fun onNewIntent(intent: Intent)
}
