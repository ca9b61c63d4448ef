package unnamed

import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType

internal class StartVideoCallAction(private val action: VideoCallAction) : VideoCallCallback {
    override fun startVideoCall() {
        // This places an outgoing video call to the post's contact on the message's thread.
        CallingActivity.startCall(PostViewBinder.getActivity(action.owner), CallIntentActions.OUTGOING_CALL, action.viewPost.getContact(), CallType.VIDEO, action.message.threadId())
    }
}
