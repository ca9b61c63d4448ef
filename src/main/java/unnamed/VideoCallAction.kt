/*
 * Starts a call from a chat message's post. A video call first requests camera permission, handing
 * over StartVideoCallAction and VoiceCallAction as the two callbacks. Any other call type starts
 * an outgoing voice call to the post's contact in the message's thread.
 */
package unnamed

import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.ChatMessage

internal class VideoCallAction(val binder: PostViewBinder, val callType: CallType, val viewPost: ViewPost, val message: ChatMessage) : Callback3 {
    override fun call() {
        if (callType == CallType.VIDEO) {
            PermissionUtils.requestCameraPermission(binder.activity, StartVideoCallAction(this), VoiceCallAction(this))
        } else {
            CallingActivity.start(binder.activity, CallIntentActions.OUTGOING_CALL, viewPost.contact, CallType.VOICE, message.threadId())
        }
    }
}
