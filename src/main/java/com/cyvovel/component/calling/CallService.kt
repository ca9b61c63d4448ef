package com.cyvovel.component.calling

import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallCreatingResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Creates, ends and lists calls, returning Single or Completable results.
 */
interface CallService {

    fun startCall(callType: String, callVideoOn: Boolean): Single<CallCreatingResponse>

    fun endCall(recipientId: String): Completable

    fun getActiveCalls(): Single<ActiveCalls>

}
