package com.cyvovel.component.calling

import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallCreatingResponse
import unnamed.ffa
import unnamed.zfa

/**
 * Creates, ends and lists calls, returning zfa or ffa results.
 */
interface CallService {

    fun startCall(callType: String, callVideoOn: Boolean): zfa<CallCreatingResponse>

    fun endCall(recipientId: String): ffa

    fun getActiveCalls(): zfa<ActiveCalls>

}
