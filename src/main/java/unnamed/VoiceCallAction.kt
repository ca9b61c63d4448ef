/*
 * Starts an outgoing voice call from the parent's activity to the post's contact, tied to the
 * thread id of the parent's message.
 */
package unnamed

import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType

internal class VoiceCallAction(private val parent: VideoCallAction) : Callback3 {

    override fun call() {
        CallingActivity.start(parent.binder.activity, CallIntentActions.OUTGOING_CALL, parent.viewPost.contact, CallType.VOICE, parent.message.threadId())
    }
}
