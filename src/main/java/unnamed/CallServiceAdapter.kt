/*
 * Implements CallService by passing each call straight to the CallsApi client and returning the
 * client's Rx stream unchanged; it holds no state of its own.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallCreatingBody
import com.cyvovel.model.entity.call.CallCreatingResponse
import com.cyvovel.component.calling.CallService

class CallServiceAdapter(private val client: CallsApi) : CallService {

    override fun startCall(threadId: String, video: Boolean): Single<CallCreatingResponse> {
        // Starting a call uses the client's start-or-join request, with the video flag wrapped in
        // a CallCreatingBody.
        return client.startOrJoinCall(threadId, CallCreatingBody(video))
    }

    override fun endCall(threadId: String): Completable {
        return client.endCall(threadId)
    }

    override fun getActiveCalls(): Single<ActiveCalls> {
        return client.getActiveCalls()
    }
}
