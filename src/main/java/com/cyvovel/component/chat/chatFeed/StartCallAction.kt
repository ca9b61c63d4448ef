/*
 * Starts an outgoing call from the chat screen to the given contact on the activity's current
 * thread. A video request first goes through PermissionUtils.requestCameraPermission with two
 * callbacks: the first launches a video call and the second a voice call. Every other call type
 * launches a voice call directly, with no permission request.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType
import unnamed.Callback3
import unnamed.PermissionUtils

class StartCallAction(val activity: ChatMessagesActivity, val callType: CallType, val contact: Contact) : Callback3 {

    override fun call() {
        if (callType == CallType.VIDEO) {
            // The thread is read when a callback runs, not when this action is built, and
            // chatThread!! throws if it is null at that point.
            PermissionUtils.requestCameraPermission(activity, object : Callback3 {
                override fun call() {
                    val launcher = CallingActivity.Companion
                    val chatActivity = this@StartCallAction.activity
                    val outgoingCall = CallIntentActions.OUTGOING_CALL
                    val c = this@StartCallAction.contact
                    val type = CallType.VIDEO
                    val thread = this@StartCallAction.activity.chatThread!!
                    launcher.start(chatActivity, outgoingCall, c, type, thread.id())
                }
            }, object : Callback3 {
                // The second callback falls back to a voice call with the same contact and thread.
                override fun call() {
                    val launcher = CallingActivity.Companion
                    val chatActivity = this@StartCallAction.activity
                    val outgoingCall = CallIntentActions.OUTGOING_CALL
                    val c = this@StartCallAction.contact
                    val type = CallType.VOICE
                    val thread = this@StartCallAction.activity.chatThread!!
                    launcher.start(chatActivity, outgoingCall, c, type, thread.id())
                }
            })
        } else {
            // Any type other than VIDEO is launched as VOICE.
            val launcher = CallingActivity.Companion
            val chatActivity = activity
            val outgoingCall = CallIntentActions.OUTGOING_CALL
            val c = contact
            val type = CallType.VOICE
            val thread = activity.chatThread!!
            launcher.start(chatActivity, outgoingCall, c, type, thread.id())
        }
    }
}
