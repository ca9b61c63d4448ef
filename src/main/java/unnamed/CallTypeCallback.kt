package unnamed

import com.cyvovel.model.entity.call.CallType
import com.cyvovel.sqlite.model.ChatThread

class CallTypeCallback internal constructor(
    private val callHandler: CallPresenter,
    private val callType: CallType
) : ResultCallback<ChatThread>() {

    override fun onSuccess(data: ChatThread) {
        callHandler.requestCallFor(data.id(), callType)
    }

    /**
     * On error, the call view is first told it is connected, and then the call is hung up.
     */
    override fun onError(e: Throwable) {
        callHandler.getCallViewOf()?.onConnected()
        callHandler.hangUpFor()
    }
}
