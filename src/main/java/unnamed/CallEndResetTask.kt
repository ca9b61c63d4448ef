/*
 * Returns a call presenter to idle when a call ends: it detaches the screen listener, releases
 * local tracks, clears control states, room, thread and current call, and resets the flags.
 */
package unnamed

import com.cyvovel.model.entity.call.CallingState
import java.util.concurrent.Callable

internal class CallEndResetTask(private val owner: CallPresenter) : Callable<Unit> {
    override fun call() {
        owner.callScreen?.setActivityListener(null)
        owner.releaseLocalTracks()
        owner.controlStates.clear()
        owner.room = null
        owner.threadId = null
        owner.currentCall = null
        owner.callingState = CallingState.IDLE
        owner.callTerminating = false
    }
}
