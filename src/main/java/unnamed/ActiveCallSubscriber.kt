/*
 * Chooses the presenter action for an active-calls update: closeCall when the first call has a
 * nonzero pickedUpAt, otherwise endCall, including for an empty list.
 */
package unnamed

import com.cyvovel.model.entity.call.ActiveCalls

internal class ActiveCallSubscriber<T : Any?>(private val callScreen: CallPresenter) : ValueConsumer<ActiveCalls> {
    override fun accept(activeCalls: ActiveCalls) {
        if (!activeCalls.activeCalls.isEmpty() && activeCalls.activeCalls[0].pickedUpAt != 0L) {
            callScreen.closeCall()
        } else {
            callScreen.endCall()
        }
    }
}
