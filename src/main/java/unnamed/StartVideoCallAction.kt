/*
 * Starts an outgoing video call from the binder's activity to the post's contact, passing the
 * thread id of the action's message.
 */
package unnamed

import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType

internal class StartVideoCallAction(private val action: VideoCallAction) : VideoCallCallback {
    override fun startVideoCall() {
        CallingActivity.start(action.binder.activity, CallIntentActions.OUTGOING_CALL, action.viewPost.contact, CallType.VIDEO, action.message.threadId())
    }
}
