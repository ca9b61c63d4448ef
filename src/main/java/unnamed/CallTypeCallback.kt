package unnamed

import com.cyvovel.model.entity.call.CallType
import com.cyvovel.sqlite.model.ChatThread
import io.reactivex.observers.DisposableSingleObserver

class CallTypeCallback internal constructor(
    private val callHandler: CallPresenter,
    private val callType: CallType
) : DisposableSingleObserver<ChatThread>() {

    override fun onSuccess(data: ChatThread) {
        callHandler.requestCall(data.id(), callType)
    }

    /**
     * On error, the call view first shows the call as ended, then deleteVoiceMessage sets NO_ANSWER.
     */
    override fun onError(e: Throwable) {
        callHandler.callView?.showCallEnded()
        callHandler.deleteVoiceMessage()
    }
}
